/*
 * Holds static helpers for the app: an alert for a missing connection, a cursor close that
 * swallows errors, a date format that the news feed handlers use to read pubDate text, and a
 * lookup from a club key to its crest drawable. The shared formatter is the only state, and every
 * caller uses the same instance of it.
 */
package br.com.evlebex.copadobrasil2013;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utility {
	/**
	 * Shows an alert telling the user there is no active Internet connection. The context must be
	 * able to host a dialog window, such as an Activity.
	 */
	public static void showNotConnectedMessage(Context context) {

		// show() returns at once, so the caller keeps running while the dialog is up.
		new AlertDialog.Builder(context)
				.setMessage(
						"Você não possui uma conexão ativa de Internet, verifique seu sinal de celular ou conecte-se a uma rede sem fio.")
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

					// An empty listener is enough: pressing Ok dismisses the dialog by default,
					// and nothing else has to happen.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();

	}

	/**
	 * Closes a cursor if there is one. Null is ignored and any exception from close is swallowed,
	 * so callers can use this in a finally block without extra checks.
	 */
	public static void tryToCloseCursor(Cursor cursor) {
		if (cursor != null) {
			try {
				cursor.close();
			} catch (Exception e) {
			}
		}
	}
	/**
	 * Pattern for RSS pubDate text: English weekday and month abbreviations, a one- or two-digit
	 * day, a 24-hour time, and a trailing zone read by z. The locale is fixed to English so that a
	 * device set to Portuguese still reads the English names. As a static field, one instance
	 * serves every caller.
	 */
	public static DateFormat formatter = new SimpleDateFormat(
			"EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
	
	/**
	 * Maps a club key to its crest drawable id; the key is a lowercase name, a hyphen and a state
	 * code. Each test is an exact, case-sensitive equals, so the order of the branches does not
	 * matter. For example, "vitoria-ba" returns vitoria_ba, while "Vitoria-BA" matches no branch
	 * and gets the default.
	 */
	public static int getEscudo(String imageEscudo) {
		// Null means there is no club, which gets the empty-crest image rather than the default
		// icon.
		if (imageEscudo == null) {
			return R.drawable.escudovazio;
		} else if (imageEscudo.equals("abc-rn")) {
			return R.drawable.abc_rn;
		} else if (imageEscudo.equals("aguia negra-ms")) {
			return R.drawable.aguia_negra_ms;
		} else if (imageEscudo.equals("aguia-pa")) {
			return R.drawable.aguia_pa;
		} else if (imageEscudo.equals("america-mg")) {
			// Clubs with the same name in different states, such as america-mg and america-rn, are
			// told apart only by the state suffix.
			return R.drawable.america_mg;
		} else if (imageEscudo.equals("america-rn")) {
			return R.drawable.america_rn;
		} else if (imageEscudo.equals("aracruz-es")) {
			return R.drawable.aracruz_es;
		} else if (imageEscudo.equals("arapongas-pr")) {
			return R.drawable.arapongas_pr;
		} else if (imageEscudo.equals("asa-al")) {
			return R.drawable.asa_al;
		} else if (imageEscudo.equals("atletico-go")) {
			return R.drawable.atletico_go;
		} else if (imageEscudo.equals("atletico-mg")) {
			return R.drawable.atletico_mg;
		} else if (imageEscudo.equals("atletico-pr")) {
			return R.drawable.atletico_pr;
		} else if (imageEscudo.equals("avai-sc")) {
			return R.drawable.avai_sc;
		} else if (imageEscudo.equals("bahia-ba")) {
			return R.drawable.bahia_ba;
		} else if (imageEscudo.equals("bangu-rj")) {
			return R.drawable.bangu_rj;
		} else if (imageEscudo.equals("betim-mg")) {
			return R.drawable.betim_mg;
		} else if (imageEscudo.equals("boa-mg")) {
			return R.drawable.boa_mg;
		} else if (imageEscudo.equals("botafogo-rj")) {
			return R.drawable.botafogo_rj;
		} else if (imageEscudo.equals("bragantino-sp")) {
			return R.drawable.bragantino_sp;
		} else if (imageEscudo.equals("brasil-rs")) {
			return R.drawable.brasil_rs;
		} else if (imageEscudo.equals("cameta-pa")) {
			return R.drawable.cameta_pa;
		} else if (imageEscudo.equals("campinense-pb")) {
			return R.drawable.campinense_pb;
		} else if (imageEscudo.equals("caxias-rs")) {
			return R.drawable.caxias_rs;
		} else if (imageEscudo.equals("ceara-ce")) {
			return R.drawable.ceara_ce;
		} else if (imageEscudo.equals("ceilandia-df")) {
			return R.drawable.ceilandia_df;
		} else if (imageEscudo.equals("cianorte-pr")) {
			return R.drawable.cianorte_pr;
		} else if (imageEscudo.equals("confianca-se")) {
			return R.drawable.confianca_se;
		} else if (imageEscudo.equals("corinthians-sp")) {
			return R.drawable.corinthians_sp;
		} else if (imageEscudo.equals("coritiba-pr")) {
			return R.drawable.coritiba_pr;
		} else if (imageEscudo.equals("crac-go")) {
			return R.drawable.crac_go;
		} else if (imageEscudo.equals("crb-al")) {
			return R.drawable.crb_al;
		} else if (imageEscudo.equals("criciuma-sc")) {
			return R.drawable.criciuma_sc;
		} else if (imageEscudo.equals("cruzeiro-mg")) {
			return R.drawable.cruzeiro_mg;
		} else if (imageEscudo.equals("csa-al")) {
			return R.drawable.csa_al;
		} else if (imageEscudo.equals("desportiva-es")) {
			return R.drawable.desportiva_es;
		} else if (imageEscudo.equals("fast-am")) {
			return R.drawable.fast_am;
		} else if (imageEscudo.equals("figueirense-sc")) {
			return R.drawable.figueirense_sc;
		} else if (imageEscudo.equals("flamengo-pi")) {
			return R.drawable.flamengo_pi;
		} else if (imageEscudo.equals("flamengo-rj")) {
			return R.drawable.flamengo_rj;
		} else if (imageEscudo.equals("fluminense-rj")) {
			return R.drawable.fluminense_rj;
		} else if (imageEscudo.equals("fortaleza-ce")) {
			return R.drawable.fortaleza_ce;
		} else if (imageEscudo.equals("goias-go")) {
			return R.drawable.goias_go;
		} else if (imageEscudo.equals("gremio barueri-sp")) {
			// Keys may contain spaces, as in "gremio barueri-sp"; in the drawable names both the
			// space and the hyphen become underscores.
			return R.drawable.gremio_barueri_sp;
		} else if (imageEscudo.equals("gremio-rs")) {
			return R.drawable.gremio_rs;
		} else if (imageEscudo.equals("guarani-ce")) {
			return R.drawable.guarani_ce;
		} else if (imageEscudo.equals("guarani-sp")) {
			return R.drawable.guarani_sp;
		} else if (imageEscudo.equals("gurupi-to")) {
			return R.drawable.gurupi_to;
		} else if (imageEscudo.equals("internacional-rs")) {
			return R.drawable.internacional_rs;
		} else if (imageEscudo.equals("itabaiana-se")) {
			return R.drawable.itabaiana_se;
		} else if (imageEscudo.equals("ji parana-ro")) {
			return R.drawable.ji_parana_ro;
		} else if (imageEscudo.equals("joinville-sc")) {
			return R.drawable.joinville_sc;
		} else if (imageEscudo.equals("luverdense-mt")) {
			return R.drawable.luverdense_mt;
		} else if (imageEscudo.equals("luziania-df")) {
			return R.drawable.luziania_df;
		} else if (imageEscudo.equals("maranhao-ma")) {
			return R.drawable.maranhao_ma;
		} else if (imageEscudo.equals("mixto-mt")) {
			return R.drawable.mixto_mt;
		} else if (imageEscudo.equals("nacional-am")) {
			return R.drawable.nacional_am;
		} else if (imageEscudo.equals("nautico-pe")) {
			return R.drawable.nautico_pe;
		} else if (imageEscudo.equals("naviraiense-ms")) {
			return R.drawable.naviraiense_ms;
		} else if (imageEscudo.equals("noroeste-sp")) {
			return R.drawable.noroeste_sp;
		} else if (imageEscudo.equals("oratorio-ap")) {
			return R.drawable.oratorio_ap;
		} else if (imageEscudo.equals("palmeiras-sp")) {
			return R.drawable.palmeiras_sp;
		} else if (imageEscudo.equals("parana-pr")) {
			return R.drawable.parana_pr;
		} else if (imageEscudo.equals("parnahyba-pi")) {
			return R.drawable.parnahyba_pi;
		} else if (imageEscudo.equals("paysandu-pa")) {
			return R.drawable.paysandu_pa;
		} else if (imageEscudo.equals("ponte preta-sp")) {
			return R.drawable.ponte_preta_sp;
		} else if (imageEscudo.equals("portuguesa-sp")) {
			return R.drawable.portuguesa_sp;
		} else if (imageEscudo.equals("remo-pa")) {
			return R.drawable.remo_pa;
		} else if (imageEscudo.equals("resende-rj")) {
			return R.drawable.resende_rj;
		} else if (imageEscudo.equals("rio branco-ac")) {
			return R.drawable.rio_branco_ac;
		} else if (imageEscudo.equals("salgueiro-pe")) {
			return R.drawable.salgueiro_pe;
		} else if (imageEscudo.equals("sampaio correa-ma")) {
			return R.drawable.sampaio_correa_ma;
		} else if (imageEscudo.equals("santa cruz-pe")) {
			return R.drawable.santa_cruz_pe;
		} else if (imageEscudo.equals("santa cruz-rn")) {
			return R.drawable.santa_cruz_rn;
		} else if (imageEscudo.equals("santo andre-sp")) {
			return R.drawable.santo_andre_sp;
		} else if (imageEscudo.equals("santos-sp")) {
			return R.drawable.santos_sp;
		} else if (imageEscudo.equals("sao bernardo-sp")) {
			return R.drawable.sao_bernardo_sp;
		} else if (imageEscudo.equals("sao caetano-sp")) {
			return R.drawable.sao_caetano_sp;
		} else if (imageEscudo.equals("sao raimundo-rr")) {
			return R.drawable.sao_raimundo_rr;
		} else if (imageEscudo.equals("sobradinho-df")) {
			return R.drawable.sobradinho_df;
		} else if (imageEscudo.equals("sousa-pb")) {
			return R.drawable.sousa_pb;
		} else if (imageEscudo.equals("sport-pe")) {
			return R.drawable.sport_pe;
		} else if (imageEscudo.equals("tupi-mg")) {
			return R.drawable.tupi_mg;
		} else if (imageEscudo.equals("vasco-rj")) {
			return R.drawable.vasco_rj;
		} else if (imageEscudo.equals("veranopolis-rs")) {
			return R.drawable.veranopolis_rs;
		} else if (imageEscudo.equals("vitoria da conquista-ba")) {
			// "vitoria da conquista-ba" and "vitoria-ba" cannot be confused, because matching
			// compares the whole string, not a prefix.
			return R.drawable.vitoria_da_conquista_ba;
		} else if (imageEscudo.equals("vitoria-ba")) {
			return R.drawable.vitoria_ba;
		} else if (imageEscudo.equals("volta redonda-rj")) {
			// This is the last known key. A new club needs its own branch and a drawable with the
			// matching underscored name; any non-null key left unmatched falls through to the
			// icone drawable below.
			return R.drawable.volta_redonda_rj;
		}
		// Default
		return R.drawable.icone;
	}
}
