package br.jus.tse.sepel2.spce.fase1.gui.action.direcaopartidaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.direcaopartidaria.TelaListaDirecaoPartidaria;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action para responder quando o botão Nova Direção for clicado na tela listar Direcao partidaria.
 *
 */
public class AbrirTelaNovaDirecaoPartidariaAction implements ActionListener
{
	private final TelaListaDirecaoPartidaria telaListaDirecaoPartidaria;

	/**
	 *
	 * @param telaListaDirecaoPartidaria Tela de referência.
	 */
	public AbrirTelaNovaDirecaoPartidariaAction( TelaListaDirecaoPartidaria telaListaDirecaoPartidaria )
	{
		this.telaListaDirecaoPartidaria = telaListaDirecaoPartidaria;
	}

	/**
	 * Quando aciona o botão Nova Direção, abre a janela TelaPrincipal.
	 * @param e Evento passado automaticamente quando o ActionListener é chamado.
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		// The list window is closed before the session is reset and the main screen opens.
		this.telaListaDirecaoPartidaria.dispose();

		// Limpamos a session anterior
		PrestadorSession.setDiretorioPartidario( new PessoaDiretorioPartidario() );
		// The type, an empty direction, and null candidate and committee are all set before
		// TelaPrincipal is created. Whatever the new screen reads from PrestadorSession is
		// therefore a new direction with no data left from the previous prestador.
		PrestadorSession.setTipoPrestador( TipoPessoaEnum.DIRETORIO_PARTIDARIO );
		PrestadorSession.setCandidato( null );
		PrestadorSession.setComiteFinanceiro( null );

		TelaPrincipal telaPrincipal = new TelaPrincipal();
		telaPrincipal.setVisible( true );

	}

}
