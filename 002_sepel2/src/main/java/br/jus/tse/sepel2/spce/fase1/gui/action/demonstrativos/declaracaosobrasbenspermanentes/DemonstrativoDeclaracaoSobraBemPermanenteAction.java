/*
 * Builds the report that declares the receipt of sobras de bens permanentes for the current
 * prestador, then previews or prints it. actionPerformed first fills header and delivery
 * parameters. It then composes a deQuem phrase whose wording and fields depend on whether the
 * prestador is a candidate, a finance committee or a party directorate. Next it calls
 * gerarDemonstrativoDeclaracaoSobraBemPermanente, which returns the demonstrativo in a one-element
 * list and also stores it in a field. The demonstrativo's list of BemServicoDTO then feeds both
 * the dsBensPermanentes parameter and the report's main data source. Only JRException,
 * RepositorioException and ServicoNaoLocalizadoException are caught, logged and shown in a dialog;
 * other exceptions leave actionPerformed.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.declaracaosobrasbenspermanentes;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.BemServicoDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoDeclaracaoSobraBemPermanente;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Action Listener para geração da Declaração de Recebimento de Sobras de Bens Permanentes.
 *
 */
public class DemonstrativoDeclaracaoSobraBemPermanenteAction extends RelatorioBaseActionListener {

	/**
	 * Set by the generation method. It holds the same object as the first element of the list that
	 * method returns.
	 */
	private DemonstrativoDeclaracaoSobraBemPermanente demonstrativoDeclaracaoSobraBemPermanente;

	/**
	 * Fixed at construction; false previews the report and true prints it directly.
	 */
	private boolean diretoImpressora = false;

	public DemonstrativoDeclaracaoSobraBemPermanenteAction(Prestador prestador) {
		super(prestador);
	}
	
	/**
	 * @param prestador
	 * @param diretoImpressora indica que o relatório deve ir direto para a impressora
	 */
	public DemonstrativoDeclaracaoSobraBemPermanenteAction(Prestador prestador, boolean diretoImpressora) {
		// Chains to the one-argument constructor so super(prestador) runs before the flag is set.
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * Cria o DataSource do cabecalho do Prestador.
	 *  
	 * @return o JRBeanCollectionDataSource para o preenchimento do cabecalho.
	 * @throws JRException
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		// Wraps the single prestador in a one-element list, because the header data source needs a
		// collection of beans.
		List<PrestadorDTO> listaprest = new ArrayList<>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}

	private List<DemonstrativoDeclaracaoSobraBemPermanente> gerarDemonstrativoDeclaracaoSobraBemPermanente() throws JRException, RepositorioException, ServicoNaoLocalizadoException {
		try {
			// A failed lookup is caught below, logged, and turned into a null return instead of an
			// exception.
			AplicacaoDemonstrativos aplicacaoDemonstrativos = ((AplicacaoDemonstrativos)ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class));
			List<DemonstrativoDeclaracaoSobraBemPermanente> lista = new ArrayList<DemonstrativoDeclaracaoSobraBemPermanente>();
			// Stores the result in the field as well, because actionPerformed later reads the
			// goods list through it.
			this.demonstrativoDeclaracaoSobraBemPermanente = aplicacaoDemonstrativos.gerarDemonstrativoDeclaracaoSobraBemPermanente(getPrestador());
			lista.add(this.demonstrativoDeclaracaoSobraBemPermanente);
			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDeclaracaoSobraBemPermanenteAction.class, null, ex);
			return null;
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Declared outside the try so the catch block can put the title into the error message.
		String titulo = "Declaração de Recebimento de Sobras de Bens Móveis ou Imóveis";
		try {
			Prestador prestadorContaAtual = getPrestador();
			// Computed once and used both as a report parameter and to choose the deQuem branch.
			boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());
			StringBuilder deQuem = new StringBuilder();
			
			Map parametros = new HashMap();
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle",prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			
			parametros.put("isCandidato", isCandidato);
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			// Upper-cases the party description. This requires getPartido() and its description to
			// be non-null for every prestador type.
			parametros.put("nomePartido", prestadorContaAtual.getPartido().getDescricao().toUpperCase());
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
			
			// For a candidate N with number 10, cargo C and unidade eleitoral U, this gives "do(a)
			// candidato(a) N - número 10, concorrente ao cargo de C, da unidade eleitoral U".
			if (isCandidato) {
				
				PessoaCandidato prestadorAtual = (PessoaCandidato) prestadorContaAtual;
				
				deQuem.append("do(a)");
				deQuem.append(" candidato(a) ");
				deQuem.append(prestadorContaAtual.getNome());
				deQuem.append(" - número ");
				deQuem.append(prestadorAtual.getNumeroCandidato());
				deQuem.append(", concorrente ao cargo de ");
				deQuem.append(prestadorAtual.getCargo().getDescricao());
				deQuem.append(", da unidade eleitoral ");
				deQuem.append(prestadorAtual.getUe().toString());
				
			} else if (prestadorContaAtual.getTipoPessoa().equals(TipoPessoaEnum.COMITE_FINANCEIRO)) {
				
				PessoaComiteFinanceiro prestadorAtual = (PessoaComiteFinanceiro) prestadorContaAtual;
				
				deQuem.append("do");
				deQuem.append(" ");
				deQuem.append(prestadorContaAtual.getNome());
				deQuem.append(" - partido ");
				deQuem.append(prestadorContaAtual.getPartido().getSigla());
				deQuem.append(" da unidade eleitoral ");
				deQuem.append(prestadorAtual.getUe().toString());
				
			} else {
				
				// Every type other than candidate and COMITE_FINANCEIRO is cast to
				// PessoaDiretorioPartidario. A ClassCastException here is outside the caught types
				// and propagates.
				PessoaDiretorioPartidario prestadorAtual = (PessoaDiretorioPartidario) prestadorContaAtual;
				
				deQuem.append("da");
				deQuem.append(" ");
				deQuem.append(prestadorContaAtual.getNome());
				deQuem.append(" - partido ");
				deQuem.append(prestadorContaAtual.getPartido().getSigla());
				deQuem.append(" da unidade eleitoral ");
				deQuem.append(prestadorAtual.getUe().toString());
			}
			
			// Passes the StringBuilder itself as the parameter value, not a String.
			parametros.put("deQuem", deQuem);
			
			List<DemonstrativoDeclaracaoSobraBemPermanente> recursos = gerarDemonstrativoDeclaracaoSobraBemPermanente();
			// recursos.get(0) is the same object as the field, so this parameter and the main data
			// source wrap the same list in two separate data sources.
			parametros.put("dsBensPermanentes", new JRBeanCollectionDataSource(recursos.get(0).getSobrasBensPermanentes()));

		
			List<BemServicoDTO> sobrasBensPermanentes = demonstrativoDeclaracaoSobraBemPermanente.getSobrasBensPermanentes();
			if (!this.diretoImpressora) {
				JasperUtil.preview("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros, new JRBeanCollectionDataSource(sobrasBensPermanentes), titulo);
			} else {
				JasperUtil.print("impressaoDeclaracaoSobrasBensPermanentes.jasper", parametros, new JRBeanCollectionDataSource(sobrasBensPermanentes), titulo);
			}

		} catch (JRException | RepositorioException | ServicoNaoLocalizadoException ex) {
			JOptionPane.showMessageDialog(null,
					"Erro ao gerar relatório: " + titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoDeclaracaoSobraBemPermanenteAction.class, null, ex);
		}
	}	
}
