/*
 * Shows news from one of four sources chosen by buttons, on a pull-to-refresh list read from the
 * local database through DAONoticias. selectedNews picks the source for the database query, the
 * network request and the button highlight. A button press reloads the cached rows, then starts a
 * refresh that fetches that source. A successful fetch reloads the list from the database. Tapping
 * a row opens DetailNoticiasActivity with that row's LINK value.
 */
package br.com.evlebex.copadobrasil2013;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.evlebex.copadobrasil2013.API.FutebasCallMethods;
import br.com.evlebex.copadobrasil2013.DB.DAONoticias;
import br.com.evlebex.copadobrasil2013.Model.Noticia;
import br.com.evlebex.copadobrasil2013.push.ConnectionDetector;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class Tab4Fragment extends Fragment implements
		PullToRefreshListView.OnRefreshListener, View.OnClickListener,
		AdapterView.OnItemClickListener {

	// Lista de notícias

	PullToRefreshListView listaNoticias;

	// 0 = Globo; 1 = Google; 2 = Yahoo; 3 = Terra
	public static int selectedNews = 0;
	/**
	 * One button per source. selectedNews is static, so every instance shares it, and a newly
	 * created fragment opens on the last source picked.
	 */
	Button btnNoticiaGlobo;
	Button btnNoticiaGoogle;
	Button btnNoticiaYahoo;
	Button btnNoticiaTerra;

	/**
	 * Cursor behind the current adapter. It is closed before each new query and in onDetach.
	 */
	Cursor c;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout;
		if (container == null) {
			return null;
		} else {
			layout = (LinearLayout) inflater.inflate(R.layout.tab4_fragment,
					container, false);
			initializeItems(layout);
		}
		// These run only when a view was inflated, because a null container returns earlier.
		refreshFromDatabase();
		callAPI();
		return layout;
	}

	private void initializeItems(LinearLayout layout) {
		listaNoticias = (PullToRefreshListView) layout
				.findViewById(R.id.listaNoticias);
		listaNoticias.setOnRefreshListener(this);
		listaNoticias.setOnItemClickListener(this);
		btnNoticiaGlobo = (Button) layout.findViewById(R.id.btnGloboNoticias);
		btnNoticiaGoogle = (Button) layout.findViewById(R.id.btnGoogleNoticias);
		btnNoticiaYahoo = (Button) layout.findViewById(R.id.btnYahooNoticias);
		btnNoticiaTerra = (Button) layout.findViewById(R.id.btnTerraNoticias);

		btnNoticiaGlobo.setOnClickListener(this);
		btnNoticiaGoogle.setOnClickListener(this);
		btnNoticiaYahoo.setOnClickListener(this);
		btnNoticiaTerra.setOnClickListener(this);
		setbuttonsBackGround();
	}

	private void callAPI() {
		ConnectionDetector cn = new ConnectionDetector(getActivity());
		if (cn.isConnectingToInternet()) {
			// A single call object handles all four sources, and each success override does the
			// same reload. Only the request matching selectedNews is sent.
			FutebasCallMethods futebasCallMethods = new FutebasCallMethods(
					getActivity()) {

				@Override
				public void getNoticiasGloboSucceed(ArrayList<Noticia> noticias) {
					super.getNoticiasGloboSucceed(noticias);
					refreshFromDatabase();
					listaNoticias.onRefreshComplete();
				}

				@Override
				public void getNoticiasGoogleSucceed(ArrayList<Noticia> noticias) {
					super.getNoticiasGoogleSucceed(noticias);
					refreshFromDatabase();
					listaNoticias.onRefreshComplete();
				}

				@Override
				public void getNoticiasYahooSucceed(ArrayList<Noticia> noticias) {
					super.getNoticiasYahooSucceed(noticias);
					refreshFromDatabase();
					listaNoticias.onRefreshComplete();
				}

				@Override
				public void getNoticiasTerraSucceed(ArrayList<Noticia> noticias) {
					super.getNoticiasTerraSucceed(noticias);
					refreshFromDatabase();
					listaNoticias.onRefreshComplete();
				}

				@Override
				public void errorOccurred(String errorMessage) {
					super.errorOccurred(errorMessage);
					listaNoticias.onRefreshComplete();
				}
			};
			// A selectedNews outside 0 to 3 sends no request at all.
			if (selectedNews == 0) {
				futebasCallMethods.getNoticiaGlobo();
			} else if (selectedNews == 1) {
				futebasCallMethods.getNoticiaGoogle();
			} else if (selectedNews == 2) {
				futebasCallMethods.getNoticiaYahoo();
			} else if (selectedNews == 3) {
				futebasCallMethods.getNoticiaTerra();
			}
		} else {
			listaNoticias.onRefreshComplete();
			Utility.showNotConnectedMessage(getActivity());
		}
	}

	private void refreshFromDatabase() {
		DAONoticias daoNoticia = new DAONoticias(getActivity());
		daoNoticia.openReadable();
		// The old cursor is closed before the new one is opened. The list gets a new adapter
		// straight after, so it does not keep reading from the closed cursor.
		Utility.tryToCloseCursor(c);
		c = daoNoticia.getCursorNoticias(selectedNews);
		listaNoticias.setAdapter(new NoticiasCursorAdapter(getActivity(), c,
				false));
	}

	@Override
	public void onDetach() {
		Utility.tryToCloseCursor(c);
		super.onDetach();
	}

	@Override
	public void onRefresh() {
		callAPI();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnGloboNoticias) {
			selectedNews = 0;
			setbuttonsBackGround();
			refreshFromDatabase();
			// With this fragment set as the refresh listener, triggering the list's refresh leads
			// to callAPI, which fetches the newly chosen source.
			listaNoticias.onRefresh();
		} else if (v.getId() == R.id.btnGoogleNoticias) {
			selectedNews = 1;
			refreshFromDatabase();
			setbuttonsBackGround();
			listaNoticias.onRefresh();
		} else if (v.getId() == R.id.btnYahooNoticias) {
			selectedNews = 2;
			refreshFromDatabase();
			setbuttonsBackGround();
			listaNoticias.onRefresh();
		} else if (v.getId() == R.id.btnTerraNoticias) {
			selectedNews = 3;
			refreshFromDatabase();
			setbuttonsBackGround();
			listaNoticias.onRefresh();
		}
	}

	private void setbuttonsBackGround() {
		// Exactly one button is highlighted when selectedNews is 0 to 3; any other value leaves
		// the backgrounds as they were.
		if (selectedNews == 0) {
			btnNoticiaGlobo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			btnNoticiaGoogle.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaYahoo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaTerra.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
		} else if (selectedNews == 1) {
			btnNoticiaGlobo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaGoogle.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			btnNoticiaYahoo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaTerra.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
		} else if (selectedNews == 2) {
			btnNoticiaGlobo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaGoogle.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaYahoo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			btnNoticiaTerra.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
		} else if (selectedNews == 3) {
			btnNoticiaGlobo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaGoogle.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaYahoo.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnNoticiaTerra.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A cursor adapter returns its cursor already moved to that row, so the LINK column is
		// read from the tapped item.
		Cursor cursor = (Cursor) listaNoticias.getAdapter().getItem(position);
		String linkNoticia = cursor.getString(cursor
				.getColumnIndex("LINK"));
		Intent intent = new Intent(getActivity(), DetailNoticiasActivity.class);
		// The link is passed under the same "LINK" key as the column name.
		intent.putExtra("LINK", linkNoticia);
		this.startActivity(intent);
	}
}
