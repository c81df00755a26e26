package br.com.evlebex.copadobrasil2013.push;

import android.content.Context;
import android.content.Intent;

public class CommonUtilities {
	
	// give your server registration url here
    static final String SERVER_URL = "http://push.example/copadobrasil/pushandroid/register.php"; 
 
    // Google project id
    public static final String SENDER_ID = "YOUR_SENDER_ID";
 
    /**
     * Tag usado no log do dispositivo para debug 
     */
    static final String TAG = "GCM MIO"; 
 
    // Intent usado para exibir mensagens na tela principal
    public static final String DISPLAY_MESSAGE_ACTION =
            "br.com.evlebex.copadobrasil2013.push.DISPLAY_MESSAGE";
 
    // Parametro da mensagem 
    public static final String EXTRA_MESSAGE = "message";
 
    /**
     * Sends the text as a broadcast with DISPLAY_MESSAGE_ACTION. Only receivers registered for
     * that action get it, and they read the text from EXTRA_MESSAGE.
     */
    public static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

}
