package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoGeracaoEntregaPrestacao;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Action para gerar as prestações de contas das Direções Partidárias listadas
 * em uma pasta de destino.
 * 
 *
 */
public class GerarDirecoesAction implements ActionListener
{
	private final TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;
	/**
	 * One chooser is kept per action, so it reopens in the last folder used.
	 */
	private final JFileChooser fileChooser = new JFileChooser();
	
	/**
	 * Action para gerar as prestações de contas das Direções Partidárias listadas
	 * em uma pasta de destino.
	 * 
	 * @param telaListaDirecaoPartidaria Tela de referência.
	 */
	public GerarDirecoesAction( TelaListaDirecaoPartidaria telaListaDirecaoPartidaria )
	{
		this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria;
	}
	
	/**
	 * Pede a pasta de destino e gera nela, em lote, as prestações de todas as Direções da tabela.
	 * 
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		
		AplicacaoGeracaoEntregaPrestacao aplicacaoGeracaoEntregaPrestacao;
		
		TabelaTSE<PessoaDiretorioPartidario> tblDirecao = telaListaDirecaoPartidaria.getTblDirecaoPartidaria();
		
		this.fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
		this.fileChooser.setDialogTitle("Selecione a pasta de destino");
		this.fileChooser.setVisible( true );
		
		// Cancelling or closing the dialog does nothing.
		final int option = this.fileChooser.showOpenDialog( this.telaListaDirecaoPartidaria );
		
		if (option == JFileChooser.APPROVE_OPTION)
		{
			// The chosen directory is the single destination for every prestação in the batch.
			File arquivo = new File( this.fileChooser.getSelectedFile().getAbsolutePath() );
			
			if(tblDirecao!=null)
			{
				try 
				{
					aplicacaoGeracaoEntregaPrestacao = (AplicacaoGeracaoEntregaPrestacao) ServiceLocatorSingleton.getInstance().
						getServico(AplicacaoGeracaoEntregaPrestacao.class);		
					
					// The rows are copied into a list of Prestador for the batch service. An empty
					// table still calls the service and reports success.
					List<Prestador> arrayList = new ArrayList<Prestador>( tblDirecao.getTodasLinhas() );
					
					aplicacaoGeracaoEntregaPrestacao.gerarEntregaPrestacaoEmLote( arrayList, arquivo );
				
					JOptionPane.showMessageDialog( telaListaDirecaoPartidaria,
							"Prestações geradas com sucesso!" );
					
				}
				catch (Exception ex)
				{
					TratarSepel2Exception.mostraMensagemErro( ex.getMessage(), null );
				}
			}
			else
			{
				JOptionPane.showMessageDialog( telaListaDirecaoPartidaria, "Selecione uma Direção para abrir a prestação de contas." );
			}
		}		
	}
}
