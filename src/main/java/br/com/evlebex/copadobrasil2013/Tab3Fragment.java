/*
 * Shows the goal scorers list from the local database on a pull-to-refresh list. A network call
 * refreshes the stored data; on success the list is reloaded from the database. The one cursor c
 * is replaced on each reload and closed on detach.
 */
package br.com.evlebex.copadobrasil2013;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.evlebex.copadobrasil2013.API.FutebasCallMethods;
import br.com.evlebex.copadobrasil2013.DB.DAOArtilharia;
import br.com.evlebex.copadobrasil2013.Model.Artilharia;
import br.com.evlebex.copadobrasil2013.push.ConnectionDetector;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class Tab3Fragment extends Fragment implements
		PullToRefreshListView.OnRefreshListener {

	// Tabela de artilharia Tab3Fragment
	PullToRefreshListView listaArtilharia;

	/**
	 * Cursor behind the current adapter. It is replaced on each reload and closed in onDetach.
	 */
	Cursor c;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout;
		if (container == null) {
			return null;
		} else {
			layout = (LinearLayout) inflater.inflate(R.layout.tab3_fragment,
					container, false);
			initializeItems(layout);
		}
		return layout;
	}

	private void initializeItems(LinearLayout layout) {

		listaArtilharia = (PullToRefreshListView) layout
				.findViewById(R.id.artilhariaLista);
		listaArtilharia.setOnRefreshListener(this);
		refreshFromDatabase();
		// Cached rows show first while the request runs.
		callAPI();
	}

	private void callAPI() {
		ConnectionDetector cn = new ConnectionDetector(getActivity());
		if (cn.isConnectingToInternet()) {
			FutebasCallMethods futebasCallMethods = new FutebasCallMethods(
					getActivity()) {
				@Override
				public void getArtilhariaSucceed(ArrayList<Artilharia> array) {
					// The base handling runs first, then the list is rebuilt from the database and
					// the refresh indicator is stopped.
					super.getArtilhariaSucceed(array);
					refreshFromDatabase();
					listaArtilharia.onRefreshComplete();
				}

				@Override
				public void errorOccurred(String errorMessage) {
					super.errorOccurred(errorMessage);
					// Failures only end the refresh, so the previously loaded rows stay on screen.
					listaArtilharia.onRefreshComplete();
				}
			};
			futebasCallMethods.getArtilharia();
		} else {
			listaArtilharia.onRefreshComplete();
			Utility.showNotConnectedMessage(getActivity());
		}
	}

	private void refreshFromDatabase() {
		// The new cursor is opened before the old one is closed, and is then wrapped in a fresh
		// adapter.
		Cursor oldC = c;
		DAOArtilharia daoArtilharia = new DAOArtilharia(getActivity());
		daoArtilharia.openReadable();
		c = daoArtilharia.getCursorForAllArtilharia();
		Utility.tryToCloseCursor(oldC);
		ArtilhariaCursorAdapter adapter = new ArtilhariaCursorAdapter(
				getActivity(), c, false);
		listaArtilharia.setAdapter(adapter);
		daoArtilharia.close();
	}

	@Override
	public void onDetach() {
		Utility.tryToCloseCursor(c);
		super.onDetach();
	}

	@Override
	public void onRefresh() {
		// A pull gesture repeats the same single request.
		callAPI();
	}
}
