/*
 * Generates, in one batch, the account submissions for every party direction listed on a
 * TelaListaDirecaoPartidaria. The user picks a destination folder. The table rows are then passed
 * to AplicacaoGeracaoEntregaPrestacao together with the system version from PrestadorSession, and
 * the user sees a success message or an error message.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class GerarDirecoesAction implements ActionListener {

	private final TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;
	
	/**
	 * Kept for the life of the action, so repeated clicks reuse the same chooser and its current
	 * directory.
	 */
	private final JFileChooser fileChooser = new JFileChooser();
	
	public GerarDirecoesAction(TelaListaDirecaoPartidaria telaListaDirecaoPartidaria1) {
		super();
		this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria1;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		TabelaTSE<PessoaDiretorioPartidario> tblDirecao = telaListaDirecaoPartidaria.getTblDirecaoPartidaria();
		
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setDialogTitle("Selecione a pasta de destino");
		fileChooser.setVisible(true);	
		// Cancelling or closing the dialog gives a value other than APPROVE_OPTION, and then
		// nothing else happens.
		int option = fileChooser.showOpenDialog(telaListaDirecaoPartidaria);
		if (option == JFileChooser.APPROVE_OPTION) {
			File arquivo = new File(fileChooser.getSelectedFile().getAbsolutePath());
			if (tblDirecao != null) {
				try {
					AplicacaoGeracaoEntregaPrestacao aplicacaoGeracaoEntregaPrestacao = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton
							.getInstance().getServico(AplicacaoGeracaoEntregaPrestacao.class);
					// Every row of the table, not only a selected one, is copied into a new list
					// typed as Prestador for the batch call.
					List<Prestador> arrayList = new ArrayList<Prestador>(tblDirecao.getTodasLinhas());
					// The chosen folder is passed as the destination of the batch.
					aplicacaoGeracaoEntregaPrestacao.gerarEntregaPrestacaoEmLote(arrayList, arquivo, 
							PrestadorSession.VERSAO_SISTEMA_SPCE);
					JOptionPane.showMessageDialog(telaListaDirecaoPartidaria, "Prestações geradas com sucesso!");
				} catch (Exception ex){
					// QUALQUER ERRO LANÇA MENSAGEM
					TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null);
				}
			} else {
				// Reached only when the screen returns no table.
				JOptionPane.showMessageDialog(telaListaDirecaoPartidaria, "Selecione uma Direção para abrir a prestação de contas.");
			}
		}
	}

}
