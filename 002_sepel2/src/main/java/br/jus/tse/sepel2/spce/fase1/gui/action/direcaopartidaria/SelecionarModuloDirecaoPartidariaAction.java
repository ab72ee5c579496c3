package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaSelecionarModulo;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action que é executada uma vez que um diretório partidário seja selecionado.
 * <br/>
 * 
 *
 */
public class SelecionarModuloDirecaoPartidariaAction implements ActionListener
{
	/**
	 * Only one of these is set, depending on the constructor. The other stays null.
	 */
	private TelaSelecionarModulo telaSelecionarModulo;
	private TelaPrincipal telaPrincipal;

	/**
	 * Constructor da classe.
	 * @param telaSelecionarModulo
	 */
	public SelecionarModuloDirecaoPartidariaAction( TelaSelecionarModulo telaSelecionarModulo )
	{
		this.telaSelecionarModulo = telaSelecionarModulo;
	}

	/**
	 * Construtor da classe 2.
	 * @param telaPrincipal
	 */
	public SelecionarModuloDirecaoPartidariaAction( TelaPrincipal telaPrincipal )
	{
		this.telaPrincipal = telaPrincipal;
	}

	/**
	 * Ao selecionar um diretório partidário,fechará a tela de selecão de módulos e abrirá a tela do diretório partidário selecionado.
	 * @param e Evento chamado automaticamente pelo programa.
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		// The session type is set before the list screen is created, whichever screen triggered
		// this.
		PrestadorSession.setTipoPrestador( TipoPessoaEnum.DIRETORIO_PARTIDARIO );
		// Whichever screen opened this is closed. If neither is set, the list screen is simply
		// opened.
		if ( this.telaSelecionarModulo != null )
		{
			this.telaSelecionarModulo.dispose();
		}
		else if ( this.telaPrincipal != null )
		{
			this.telaPrincipal.dispose();
		}
		TelaListaDirecaoPartidaria telaListaDirecaoPartidaria = new TelaListaDirecaoPartidaria();
		telaListaDirecaoPartidaria.setVisible( true );
	}

}
