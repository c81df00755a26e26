/*
 * Shows the standings tables on a pull-to-refresh list, with three buttons to choose which table
 * is shown. Rows always come from the local database through DAOClassificacao. The network calls
 * only refresh that data, then the list is reloaded from the database. The selected table lives in
 * selectedClassificacao, which is read by refreshFromDatabase, onClick and onResume. The cursors c
 * and c1 are swapped on every reload and closed when the fragment detaches.
 */
package br.com.evlebex.copadobrasil2013;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import br.com.evlebex.copadobrasil2013.API.FutebasCallMethods;
import br.com.evlebex.copadobrasil2013.DB.DAOClassificacao;
import br.com.evlebex.copadobrasil2013.Model.Classificacao;
import br.com.evlebex.copadobrasil2013.push.ConnectionDetector;

import com.markupartist.android.widget.PullToRefreshListView;

import java.util.ArrayList;

public class Tab2Fragment extends Fragment implements View.OnClickListener,
		PullToRefreshListView.OnRefreshListener {

	// Tabela de classificação Tab2Fragment

	PullToRefreshListView listaClassificacao;
	/**
	 * Three selector buttons. After each selection change, only the one matching
	 * selectedClassificacao gets the btn_fases_selected background.
	 */
	Button btnPiratini;
	Button btnFarroupilha;
	Button btnGeral;

	// Identifica a tabela de classificação selecionada
	// 0 = Piratini; 1 = farroupilha; 2 = geral
	int selectedClassificacao = 0;

	/**
	 * c holds either the single ungrouped table or group A; c1 holds group B, or null in the
	 * ungrouped case. Both stay open while an adapter reads from them.
	 */
	Cursor c, c1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout layout;
		// With no parent container, no view is built and initializeItems never runs, so the view
		// fields stay null.
		if (container == null) {
			return null;
		} else {
			layout = (LinearLayout) inflater.inflate(R.layout.tab2_fragment,
					container, false);
			initializeItems(layout);
		}
		return layout;
	}

	private void initializeItems(LinearLayout layout) {
		listaClassificacao = (PullToRefreshListView) layout
				.findViewById(R.id.classificacaoLista);
		btnPiratini = (Button) layout
				.findViewById(R.id.btnPiratiniClassificacao);
		btnFarroupilha = (Button) layout
				.findViewById(R.id.btnFarroupilhaClassificacao);
		btnGeral = (Button) layout.findViewById(R.id.btnFinalClassificacao);

		btnPiratini.setOnClickListener(this);
		btnFarroupilha.setOnClickListener(this);
		btnGeral.setOnClickListener(this);
		// This highlight matches the initial selectedClassificacao of 0.
		btnPiratini.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.btn_fases_selected));
		listaClassificacao.setOnRefreshListener(this);
		// Cached rows appear at once, then callAPI asks for fresh data; each successful reply
		// reloads this same list from the database.
		refreshFromDatabase();
		callAPI();
	}

	private void refreshFromDatabase() {
		// The previous cursors are set aside and closed only at the end, after the new adapters
		// have been handed to the list.
		Cursor oldC = c;
		Cursor oldC1 = c1;
		DAOClassificacao daoClassificacao = new DAOClassificacao(getActivity());
		daoClassificacao.openReadable();
		// Any value other than 0 or 1, for example 2 for the general table, gives one ungrouped
		// list: the group argument is null and c1 is cleared. Values 0 and 1 are split into groups
		// "A" and "B".
		if (selectedClassificacao != 0 && selectedClassificacao != 1) {
			c = daoClassificacao.getCursorClassificacao(selectedClassificacao, null);
			c1 = null;
			ClassificacaoCursorAdapter adapter = new ClassificacaoCursorAdapter(
					getActivity(), c, false);
			listaClassificacao.setAdapter(adapter);
		} else {
			c = daoClassificacao.getCursorClassificacao(selectedClassificacao, "A");
			c1 = daoClassificacao.getCursorClassificacao(selectedClassificacao, "B");
			ClassificacaoCursorAdapter grupoAAdapter = new ClassificacaoCursorAdapter(
					getActivity(), c, false);
			ClassificacaoCursorAdapter grupoBAdapter = new ClassificacaoCursorAdapter(
					getActivity(), c1, false);
			// The sectioned adapter is only built while the fragment is attached to an activity.
			if (getActivity() != null) {
				SeparatedListAdapter adapterFarroupilha = new SeparatedListAdapter(
						getActivity());
				// For example, with selectedClassificacao 1 the list shows a "Grupo A" header then
				// c's rows, followed by a "Grupo B" header then c1's rows.
				adapterFarroupilha.addSection("Grupo A", grupoAAdapter);
				adapterFarroupilha.addSection("Grupo B", grupoBAdapter);
				listaClassificacao.setAdapter(adapterFarroupilha);
			}
		}
		daoClassificacao.close();
		Utility.tryToCloseCursor(oldC);
		Utility.tryToCloseCursor(oldC1);
	}

	private void callAPI() {
		ConnectionDetector cn = new ConnectionDetector(getActivity());
		// Offline, no request is made: the refresh ends and the not-connected message is shown.
		if (cn.isConnectingToInternet()) {
			// All three tables are requested on every refresh, whichever one is shown, each
			// through its own call object. Any one of them that finishes reloads the selected
			// table and ends the refresh, so the first to return stops the indicator.
			callAPIPiratini();
			callAPIFarroupilha();
			callAPIGeral();
		} else {
			listaClassificacao.onRefreshComplete();
			Utility.showNotConnectedMessage(getActivity());
		}
	}

	private void callAPIPiratini() {
		chamadaClassificacao().getPiratini();
	}

	private void callAPIFarroupilha() {
		chamadaClassificacao().getFarroupilha();
	}

	private void callAPIGeral() {
		chamadaClassificacao().getGeral();
	}

	/**
	 * A call whose success reloads the selected table from the database; success and error
	 * both end the refresh.
	 */
	private FutebasCallMethods chamadaClassificacao() {
		return new FutebasCallMethods(getActivity()) {
			@Override
			public void getClassificacaoSucceed(ArrayList<Classificacao> classificacoes) {
				// The base success handling runs before the reload, so the reload happens only
				// after the call's own handling is done.
				super.getClassificacaoSucceed(classificacoes);
				refreshFromDatabase();
				listaClassificacao.onRefreshComplete();
			}

			@Override
			public void errorOccurred(String errorMessage) {
				super.errorOccurred(errorMessage);
				listaClassificacao.onRefreshComplete();
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnPiratiniClassificacao:
			btnPiratini.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnGeral.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			// Switching tabs only reloads from the local database; no network request is made
			// here.
			selectedClassificacao = 0;
			refreshFromDatabase();
			break;
		case R.id.btnFarroupilhaClassificacao:
			btnPiratini.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			btnGeral.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			selectedClassificacao = 1;
			refreshFromDatabase();
			break;
		case R.id.btnFinalClassificacao:
			btnPiratini.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnGeral.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			selectedClassificacao = 2;
			refreshFromDatabase();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDetach() {
		// Cursors opened by refreshFromDatabase are released when the fragment leaves its
		// activity.
		Utility.tryToCloseCursor(c);
		Utility.tryToCloseCursor(c1);
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Button highlights are reapplied from selectedClassificacao on resume; a value outside 0
		// to 2 changes none of them.
		if (selectedClassificacao == 0) {
			btnPiratini.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnGeral.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
		} else if (selectedClassificacao == 1) {
			btnPiratini.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
			btnGeral.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
		} else if (selectedClassificacao == 2) {
			btnPiratini.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnFarroupilha.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases));
			btnGeral.setBackgroundDrawable(getActivity().getResources()
					.getDrawable(R.drawable.btn_fases_selected));
		}
	}

	@Override
	public void onRefresh() {
		// A pull gesture re-runs the same three-request fetch used on the first load.
		callAPI();
	}
}
