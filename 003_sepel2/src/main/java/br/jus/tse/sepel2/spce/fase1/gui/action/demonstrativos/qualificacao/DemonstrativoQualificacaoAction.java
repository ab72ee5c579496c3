/*
 * Builds and outputs the qualification statement ("Ficha de Qualificação") report for the
 * Prestador passed to the constructor. actionPerformed collects header parameters from the
 * Prestador and its EntregaPrestacao, and gets the statement from AplicacaoDemonstrativos and the
 * members from AplicacaoMembro. It then feeds these as sub-report data sources to
 * impressaoQualificacao.jasper through JasperUtil. The TipoImpressao picks the output: sent
 * straight to the printer, written to a PDF file and registered in
 * NomeArquivoComprovantesDadosInfo, kept as a byte array, or shown in a preview. In byte-array
 * mode the result stays in a field, and getArquivoByteArray returns it only after actionPerformed
 * has run.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.qualificacao;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoMembro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.DemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.MembroDemonstrativoQualificacao;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.ArquivoByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.GerenciadorArquivosComprovantes;
import br.jus.tse.sepel2.spce.fase1.core.infra.arquivo.RelatorioComByteArray;
import br.jus.tse.sepel2.spce.fase1.core.infra.lang.ArquivoComprovanteException;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.springframework.util.Assert;

/**
 * Action para impressão do demonstrativo de qualificacao.
 */
public class DemonstrativoQualificacaoAction extends RelatorioBaseActionListener implements RelatorioComByteArray{

	/**
	 * Default mode when the one-argument constructor is used; it falls into the final else branch
	 * of actionPerformed and opens a preview.
	 */
	private TipoImpressao tipoImpressao = TipoImpressao.PARA_VISUALIZACAO;
	/**
	 * Overwritten by each call to getQualificacao with the statement it generated.
	 */
	private DemonstrativoQualificacao demonstrativoQualificacao;

	/**
	 * Set only by the four-argument constructor; PDF comprovante mode needs it and checks it with
	 * Assert.notNull before use.
	 */
	private GerenciadorArquivosComprovantes geradorArquivo;
	/**
	 * Assigned only in stream comprovante mode; stays null in the other modes.
	 */
	private ArquivoByteArray arquivoByteArray;
	/**
	 * Set only by the four-argument constructor; PDF comprovante mode adds the generated file's
	 * name pair to it, with no null check.
	 */
	private NomeArquivoComprovantesDadosInfo nomesDadosInfo;
	
	/**
	 * Delegates to the one-argument constructor first, so the Prestador is stored before the mode
	 * and file collaborators are set.
	 */
	public DemonstrativoQualificacaoAction(Prestador prestador, TipoImpressao tipoImpressao, GerenciadorArquivosComprovantes geradorArquivo, NomeArquivoComprovantesDadosInfo nomesDadosInfo) {
		this(prestador);
		this.tipoImpressao = tipoImpressao;
		this.geradorArquivo = geradorArquivo;
		this.nomesDadosInfo = nomesDadosInfo;
	}

	/**
	 * Construtor padrão.
	 * @param prestador
	 */
	public DemonstrativoQualificacaoAction(Prestador prestador) {
		super(prestador);
	}

	/**
	 * Método para transformar o objeto Candidato para datasource do relatorio.
	 * @return JRBeanCollectionDataSource.
	 * @throws JRException
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		
		// The single Prestador is wrapped as a PrestadorDTO in a one-element list, because
		// JRBeanCollectionDataSource needs a collection. A fresh source is built on each call, and
		// actionPerformed calls this twice, once for the header and once for the address.
		List<PrestadorDTO> listaprest = new ArrayList<>(); 
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}


	/**
	 * Gera o DemonstrativoQualificacao do prestador e o devolve em uma lista.
	 * @return lista com o demonstrativo, ou null se o serviço não for localizado.
	 * @throws JRException
	 */
	private List<DemonstrativoQualificacao> getQualificacao() throws JRException, RepositorioException,
			ServicoNaoLocalizadoException {

		try {
			// A lookup failure here is caught below; it is logged and null is returned instead of
			// the exception propagating.
			AplicacaoDemonstrativos aplicacaoDemonstrativos = ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class);
			
			List<DemonstrativoQualificacao> lista = new ArrayList<>();
			// Also stores the statement in the field, so the field reflects the most recent
			// generation.
			demonstrativoQualificacao = aplicacaoDemonstrativos.gerarDemonstrativoQualificacao(getPrestador());
			lista.add(demonstrativoQualificacao);
			
			return lista;
			
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoQualificacaoAction.class, null, ex);
			return null;
		}
	}

	
	/**
	 * Método disparado pela action para impressão
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		
		// Used both as the report window title and in the error dialog text.
		final String titulo = "Ficha de Qualificação";
		try {
			Prestador prestadorContaAtual = getPrestador();
			// This flag controls the CPF and voter-title parameters, and the cast below depends on
			// the person type being CANDIDATO.
			boolean isCandidato = TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa());
			Map<String, Object> parametros = new HashMap<>();
			// Default question label for non-candidate providers; it is replaced with the singular
			// form when the provider is a candidate.
			String tituloConcorreSegundoTurno = "Tem candidatos(s) que concorre(m) 2º turno?";
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle", prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isCandidato", isCandidato);
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			// The CNPJ is masked for display; the raw number is used later in the registered file
			// name.
			parametros.put("numeroCNPJ", StringUtils.aplicarMascaraCNPJ(prestadorContaAtual.getNumeroCnpj()));
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
			if (isCandidato) {
				PessoaCandidato candidato = (PessoaCandidato)prestadorContaAtual;
				parametros.put("numeroCPF", StringUtils.aplicarMascaraCPF(candidato.getNumeroCpf()));
				parametros.put("numeroTituloEleitor", StringUtils.aplicarMascaraTituloEleitoral(candidato.getNumeroTituloEleitor()));
				tituloConcorreSegundoTurno = "Concorre ao 2º turno?";
			}
			parametros.put("isComplementar", prestadorContaAtual.getEntregaPrestacao().isComplementar());
			parametros.put("isConcorreSegundoTurno", prestadorContaAtual.getEntregaPrestacao().isConcorreSegundoTurno());
			parametros.put("isEleicaoSuplementar", prestadorContaAtual.getEntregaPrestacao().isEleicaoSuplementar());
			parametros.put("isEntregaConjunto", prestadorContaAtual.getEntregaPrestacao().isEntregaConjunto());
			parametros.put("isRetificadora", prestadorContaAtual.getEntregaPrestacao().isRetificadora());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("tituloConcorreSegundoTurno", tituloConcorreSegundoTurno);
			List<DemonstrativoQualificacao> qualificacao = getQualificacao();
			
			// getQualificacao always builds a one-element list, so index 0 is the statement just
			// generated.
			JRBeanCollectionDataSource contasBancarias = new JRBeanCollectionDataSource(qualificacao.get(0).getContasBancarias());
			
			//Recupera os membros de qualificação do candidato/comitê.
			JRBeanCollectionDataSource membros = new JRBeanCollectionDataSource(getMembros());
			
			// The vice/substitute list may be null or empty; hasViceSuplente is true only when it
			// has at least one entry, and the template can use this to decide whether to show that
			// section.
			List<ViceSuplente> viceSuplentes = qualificacao.get(0).getViceSuplentes();
			JRBeanCollectionDataSource viceSuplentesDS = new JRBeanCollectionDataSource(viceSuplentes);
			parametros.put("hasViceSuplente", viceSuplentes != null && !viceSuplentes.isEmpty());
			parametros.put("dsContas", contasBancarias);
			parametros.put("dsMembros", membros);
			parametros.put("dsEndereco", getCandidatoOuComiteCollectionDataSource());
			parametros.put("dsViceSuplentes", viceSuplentesDS);
	
			// Mode check order: direct print, PDF file, byte stream, and otherwise preview.
			if (tipoImpressao.isDiretoImpressora()) {
				JasperUtil.print("impressaoQualificacao.jasper", parametros,
						new JRBeanCollectionDataSource(qualificacao), titulo);
			} else if (tipoImpressao.isPDFComprovante()) {
				// Spring's Assert throws IllegalArgumentException when the manager is null. That
				// is not among the report exceptions, so the generic catch wraps it in
				// ArquivoComprovanteException.
				Assert.notNull(geradorArquivo);
				File arquivoDemonstrativoQualificacao = geradorArquivo.getArquivoDemonstrativoQualificacao(prestadorContaAtual);
				JasperUtil.pdf("impressaoQualificacao.jasper", parametros,
						new JRBeanCollectionDataSource(qualificacao),
						arquivoDemonstrativoQualificacao);
				// Pairs the name of the file actually written (codigo) with a display name built
				// from "REL_QUALIFICACAO_", the unmasked CNPJ and today's date in the
				// DATA_PADARO_DDMMYYYY pattern.
				ComboBean nomeSpcePje = new ComboBean();
				nomeSpcePje.setCodigo(arquivoDemonstrativoQualificacao.getName());
				nomeSpcePje.setDescricao("REL_QUALIFICACAO_" + prestadorContaAtual.getNumeroCnpj() + "_" + DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
				// Registered under the "DEMONSTRATIVOS" group of the collected file names.
				nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", nomeSpcePje);
			} else if (tipoImpressao.isStramComprovante()) {
				// Nothing is written to disk here; the PDF bytes are kept under the
				// DEMONST_QUALIFICACAO prefix plus ".pdf" for a later getArquivoByteArray call.
				arquivoByteArray = JasperUtil.pdfByteArray("impressaoQualificacao.jasper", parametros, new JRBeanCollectionDataSource(qualificacao),
						ArquivosComprovantesEnum.DEMONST_QUALIFICACAO.getPrefixo() + ".pdf");
			} else {
				JasperUtil.preview("impressaoQualificacao.jasper", parametros,
						new JRBeanCollectionDataSource(qualificacao), titulo);
			}
		} catch (JRException | RepositorioException | ServicoNaoLocalizadoException | FileNotFoundException ex) {
			// Report, repository, lookup and file errors are reported to the user and logged, and
			// nothing is rethrown. Any other exception goes to the next catch and is rethrown
			// wrapped.
			JOptionPane.showMessageDialog(null,
					"Erro ao gerar relatório: " + titulo, "Erro",
					JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoQualificacaoAction.class, null, ex);
		} catch (Exception e2) {
			throw new ArquivoComprovanteException(e2);
		}
	}

	/**
	 * Returns null unless actionPerformed has completed in stream comprovante mode.
	 */
	public ArquivoByteArray getArquivoByteArray() {
		return arquivoByteArray;
	}

	/**
	 * Recupera os membros de qualificação conforme o tipo de prestador da sessão.
	 * 
	 * @return lista de MembroDemonstrativoQualificacao
	 * @throws Exception
	 */
	private List<MembroDemonstrativoQualificacao> getMembros() throws Exception {

		// Members are looked up for the session's current Prestador
		// (PrestadorSession.getPrestadorContaAtual), not the one given to the constructor.
		AplicacaoMembro aplicacaoMembro = ServiceLocatorSingleton.getInstance().getServico(AplicacaoMembro.class);
		List<MembroDemonstrativoQualificacao> membros = new ArrayList<>();
		// The null check comes before the switch, because switching on a null enum throws
		// NullPointerException. With a null type, or any type other than the two cases, the list
		// is returned empty.
		if (null != PrestadorSession.getTipoPrestador()) {
			switch (PrestadorSession.getTipoPrestador()) {
			case CANDIDATO:
				// Candidates pass Boolean.TRUE and party directorates pass Boolean.FALSE to the
				// same service method.
				membros = aplicacaoMembro.recuperarTodosMembrosQualificacao(
						PrestadorSession.getPrestadorContaAtual(), Boolean.TRUE);
				break;
			case DIRETORIO_PARTIDARIO:
				membros = aplicacaoMembro.recuperarTodosMembrosQualificacao(
						PrestadorSession.getPrestadorContaAtual(), Boolean.FALSE);
				break;
			default:
				break;
			}
		}
		return membros;
	}

}
