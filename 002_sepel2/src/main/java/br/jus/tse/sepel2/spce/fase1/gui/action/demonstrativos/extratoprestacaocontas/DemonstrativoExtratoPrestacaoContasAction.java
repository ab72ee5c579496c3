/*
 * Produces the extract of an accounts delivery as Jasper reports: one for the main demonstrative,
 * then one for each linked demonstrative in getCf. actionPerformed first fills in committee names
 * in the E and P lists by looking up each organ code. It then calls gerarRelatorio on the main
 * extract. For each linked extract, it copies the main header into a new header object and calls
 * gerarRelatorio again. gerarRelatorio builds the report parameters and the receipt text.
 * Candidate reports go straight to preview, PDF or printer, while other reports are added to a
 * shared dialog. That dialog is shown at the end only when the last report processed was not for a
 * candidate. Errors inside gerarRelatorio are shown and logged for each report, so the remaining
 * extracts are still generated.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.extratoprestacaocontas;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.AbstractCargoOrgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoCabecalhoRelatorioDTO;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoComiteDTO;
import br.jus.tse.sepel2.spce.core.dominio.demonstrativo.extrato.dto.ExtratoPrestacaoContaDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.pessoa.PrestadorPO;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.demonstrativos.DialogoExtratoDirecaoComite;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;
import br.jus.tse.sepel2.spce.fase1.gui.util.TipoImpressao;
import br.jus.tse.sepel2.spce.fase1.gui.util.TratarSepel2Exception;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Ação para geração do extrato da prestação de contas (ou resumo das informações), incluindo os extratos vinculados.
 */
public class DemonstrativoExtratoPrestacaoContasAction implements ActionListener {

	/**
	 * Created once per action and shared by all reports. Each non-candidate report is added to its
	 * table by populaTableDiretorioPartidario, and the dialog is made visible once, at the end of
	 * actionPerformed.
	 */
	private final DialogoExtratoDirecaoComite dialogoExtratoDirecaoComite = new DialogoExtratoDirecaoComite(null, false);
	/**
	 * Set only by the boolean constructor. When true, candidate reports are printed directly and
	 * tipoImpressao is not consulted.
	 */
	private boolean diretoImpressora = false;
	private DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas;
	/**
	 * Overwritten by each gerarRelatorio call that gets past the party and electoral unit lookups.
	 * After all reports it holds the value from the last such call, which decides whether the
	 * dialog is shown.
	 */
	private boolean isCandidato;
	/**
	 * Set only by the TipoImpressao constructor. With the boolean constructor it stays null, so a
	 * candidate report with diretoImpressora false matches neither the preview branch nor the PDF
	 * branch.
	 */
	private TipoImpressao tipoImpressao;

	/**
	 * @param cabecalhoRelatorioDTO
	 * @return Partido
	 * @throws ObjetoNaoLocalizadoException
	 */
	private static Partido recuperarPartido(ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO) throws ObjetoNaoLocalizadoException {
		// Looks up the party by the number stored in the header. If the party is not found, the
		// exception reaches the catch in gerarRelatorio and that report is skipped.
		return ConfiguradorEleicao.getPartido(cabecalhoRelatorioDTO.getNrPar());
	}

	/**
	 * @param cabecalhoRelatorioDTO
	 * @return Ue
	 * @throws ServicoNaoLocalizadoException
	 */
	private static Ue recuperarUe(ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO) throws ServicoNaoLocalizadoException {
		AplicacaoDemonstrativos aplicacaoDemonstrativos = (AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(
				AplicacaoDemonstrativos.class);
		String codigoUe = cabecalhoRelatorioDTO.getSgUe();
		Ue ue = aplicacaoDemonstrativos.recuperarUE(codigoUe);
		// A null result becomes a runtime exception whose message carries the code, so the error
		// dialog shows which unit could not be resolved.
		if (ue == null) {
			throw new Sepel2RuntimeException("Unidade eleitoral de código [" + codigoUe + "] inválida!");
		}
		return ue;
	}

	/**
	 * Construtor.
	 * @param demonstrativoExtratoPrestacaoContas
	 * @param tipoImpressao
	 */
	public DemonstrativoExtratoPrestacaoContasAction(DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas,
			TipoImpressao tipoImpressao) {
		this.demonstrativoExtratoPrestacaoContas = demonstrativoExtratoPrestacaoContas;
		this.tipoImpressao = tipoImpressao;
		// The null guard lets the action be built without a demonstrative. configureDRDs is called
		// only in this constructor, not in the boolean one.
		if (this.demonstrativoExtratoPrestacaoContas != null) {
			this.demonstrativoExtratoPrestacaoContas.configureDRDs();
		}
	}

	/** Construtor */
	public DemonstrativoExtratoPrestacaoContasAction(DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas,
			boolean diretoImpressora) {
		this.demonstrativoExtratoPrestacaoContas = demonstrativoExtratoPrestacaoContas;
		this.diretoImpressora = diretoImpressora;
	}

	/*
	 * (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Atualiza o nome do comitê ao qual pertence o código ou número do comitê/diretório
		if (this.demonstrativoExtratoPrestacaoContas.getE() != null) {
			// Replaces each entry's name (Nm) with the description of the organ whose code is in
			// Cd. An unknown code throws a Sepel2RuntimeException out of actionPerformed before
			// any report is generated.
			for (ExtratoComiteDTO extratoComiteDTO : this.demonstrativoExtratoPrestacaoContas.getE()) {
				Orgao orgao = recuperarOrgao(extratoComiteDTO.getCd());
				extratoComiteDTO.setNm(orgao.getDescricao());
			}
		}
		if (this.demonstrativoExtratoPrestacaoContas.getP() != null) {
			for (ExtratoComiteDTO extratoComiteDTO : this.demonstrativoExtratoPrestacaoContas.getP()) {
				Orgao orgao = recuperarOrgao(extratoComiteDTO.getCd());
				extratoComiteDTO.setNm(orgao.getDescricao());
			}
		}

		gerarRelatorio(this.demonstrativoExtratoPrestacaoContas);

		if (this.demonstrativoExtratoPrestacaoContas.getCf() != null) {
			for (DemonstrativoExtratoPrestacaoContas extrato : this.demonstrativoExtratoPrestacaoContas.getCf()) {
				try {
					ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO = new ExtratoCabecalhoRelatorioDTO();
					// BeanUtils.copyProperties(destination, origin) copies the main header into a
					// new object. Each linked extract therefore gets its own header, and later
					// edits such as setNmPc do not change the main header.
					BeanUtils.copyProperties(cabecalhoRelatorioDTO, this.demonstrativoExtratoPrestacaoContas.getC());

					// Runs before setC, so any organ name it writes goes into the extract's
					// previous header, not into the copy, and its return value is discarded. A
					// lookup failure here is not caught by this catch and ends the loop.
					recuperarCargoOrgao(extrato);

					extrato.setC(cabecalhoRelatorioDTO);

					gerarRelatorio(extrato);
				}
				catch (IllegalAccessException | InvocationTargetException ex) {
					TratarSepel2Exception.mostraMensagemErro("Erro ao copiar os dados do cabeçalho.\nErro técnico:  \n" + ex.getMessage(), null, null);
					PrestadorSession.getSpceLogger().errorLog(DemonstrativoExtratoPrestacaoContasAction.class, null, ex);
				}
			}
		}

		// Shown only when the last report processed was not for a candidate.
		this.dialogoExtratoDirecaoComite.setVisible(!this.isCandidato);
	}

	/**
	 * Método responsável por coletar os dados do relatório.
	 * @param demonstrativoExtratoPrestacaoContasAtual
	 */
	private void gerarRelatorio(DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContasAtual) {
		try {
			ExtratoCabecalhoRelatorioDTO cabecalhoRelatorioDTO = demonstrativoExtratoPrestacaoContasAtual.getC();
			// A missing header is replaced by an empty one that is not stored back on the
			// demonstrative. Its null fields then make the string comparisons below false.
			if (cabecalhoRelatorioDTO == null) {
				cabecalhoRelatorioDTO = new ExtratoCabecalhoRelatorioDTO();
			}
			demonstrativoExtratoPrestacaoContasAtual.setNmRel("EXTRATO DA PRESTAÇÃO DE CONTAS");
			// Cargo/organ code "4" changes the title to "RESUMO DAS INFORMAÇÕES" and the phrase in
			// the text to " o resumo das informações ".
			boolean isMunicipal = "4".equals(demonstrativoExtratoPrestacaoContasAtual.getCdCgOr());
			if (isMunicipal) {
				demonstrativoExtratoPrestacaoContasAtual.setNmRel("RESUMO DAS INFORMAÇÕES");
			}
			demonstrativoExtratoPrestacaoContasAtual.setNmEle("ELEIÇÕES 2014");

			List<ExtratoPrestacaoContaDTO> outrosBens = demonstrativoExtratoPrestacaoContasAtual.getO();
			// At least one entry is required, because the first element feeds the descricaoDRD,
			// valorSomaTotal and codigoImprimeExtrato parameters further down.
			if ((outrosBens == null) || outrosBens.isEmpty()) {
				throw new Sepel2RuntimeException("Outros bens do Extrato de Prestação de Contas não foi informado!");
			}
			String titulo = demonstrativoExtratoPrestacaoContasAtual.getNmRel();

			Map parametros = new HashMap();
			parametros.put("imagem", new ImageIcon(getClass().getResource("/imagens/brasao_brasil_relatorio.png")).getImage());
			parametros.put("prestacaoContas", true);
			// Example: delivery type "2" with Retif "Retificadora" gives true. Type "2" with any
			// other Retif gives false.
			parametros.put("isFinal", "0".equals(cabecalhoRelatorioDTO.getTpEpc()) || "Retificadora".equals(cabecalhoRelatorioDTO.getRetif()));
			parametros.put("isRetificadora", "Retificadora".equals(cabecalhoRelatorioDTO.getRetif()));
			parametros.put("isControle", StringUtils.isNotEmpty(cabecalhoRelatorioDTO.getNCtl()));
			parametros.put("hora", cabecalhoRelatorioDTO.getHrEpc());
			parametros.put("data", cabecalhoRelatorioDTO.getDtEpc());
			parametros.put("tipoEntrega", cabecalhoRelatorioDTO.getTpEpc());
			parametros.put("numeroControle", cabecalhoRelatorioDTO.getNCtl());
			parametros.put("nomePrestador", cabecalhoRelatorioDTO.getNmPc());
			parametros.put("cargoOrgao", demonstrativoExtratoPrestacaoContasAtual.getCdCgOr());
			Partido partido = recuperarPartido(cabecalhoRelatorioDTO);
			parametros.put("siglaPartido", partido.getNumeroSigla());
			Ue ue = recuperarUe(cabecalhoRelatorioDTO);
			String sgUe = ue.toString();
			// For non-candidates this lookup also writes the organ description into the
			// demonstrative's stored header. The next lines set the same name on the local header,
			// which may be the empty substitute.
			AbstractCargoOrgao cargoOrgao = recuperarCargoOrgao(demonstrativoExtratoPrestacaoContasAtual);
			TipoPessoaEnum tpPrestacao = demonstrativoExtratoPrestacaoContasAtual.getTp();
			this.isCandidato = TipoPessoaEnum.CANDIDATO.equals(tpPrestacao);
			if (!this.isCandidato) {
				cabecalhoRelatorioDTO.setNmPc(cargoOrgao.getDescricao());
			}
			parametros.put("ue", sgUe);
			parametros.put("codigoMensagem", cabecalhoRelatorioDTO.getCdMsg());

			// Example: type "0" gives "final", and type "2" gives "2ª parcial".
			String tipoEntrega = "0".equals(cabecalhoRelatorioDTO.getTpEpc()) ? "final" : (cabecalhoRelatorioDTO.getTpEpc() + "ª parcial");
			String retificadora = "Retificadora".equals(cabecalhoRelatorioDTO.getRetif()) ? "retificadora" : "oficial";
			// The wording depends on the provider type. A candidate gives "a(ao) candidato(a)
			// NAME", a party directorate gives "à NAME", and any other type gives "ao NAME".
			String ehCandidato = this.isCandidato ? ("a(ao) candidato(a) " + cabecalhoRelatorioDTO.getNmPc()) : (TipoPessoaEnum.DIRETORIO_PARTIDARIO
					.equals(tpPrestacao) ? ("à " + cabecalhoRelatorioDTO.getNmPc()) : ("ao " + cabecalhoRelatorioDTO.getNmPc()));
			String concorre = this.isCandidato ? " que concorre ao cargo eletivo de " + cargoOrgao.getDescricao() : "";
			String unidadeEleitoral = "na Unidade Eleitoral " + ue + ".";

			// The text is built in three steps, for example "A Justiça Eleitoral recebeu em DATE
			// às HOUR h(horário de Brasília) a prestação de contas final, tipo oficial, número
			// controle N, relativo ao NAME pelo partido SIGLA na Unidade Eleitoral UE."
			String texto = StringUtils.concatenar(new String[] { "A Justiça Eleitoral recebeu em ", cabecalhoRelatorioDTO.getDtEpc(), " às ",
					cabecalhoRelatorioDTO.getHrEpc(), "h(horário de Brasília)" });
			texto = StringUtils.concatenar(new String[] { texto, isMunicipal ? " o resumo das informações " : " a prestação de contas ", tipoEntrega,
					", tipo ", retificadora, ", número controle ", cabecalhoRelatorioDTO.getNCtl() });
			texto = StringUtils.concatenar(new String[] { texto, ", relativo ", ehCandidato, concorre, " pelo partido ", partido.getSigla(), " ",
					unidadeEleitoral });

			// Both flags depend only on whether the list is non-null, so an empty list still turns
			// its report section on.
			boolean imprimeEntregaram = demonstrativoExtratoPrestacaoContasAtual.getE() != null;
			boolean imprimeNaoEntregaram = demonstrativoExtratoPrestacaoContasAtual.getP() != null;

			parametros.put("titulo", titulo);
			parametros.put("nomeEleicao", demonstrativoExtratoPrestacaoContasAtual.getNmEle());
			parametros.put("nomeRelatorio", demonstrativoExtratoPrestacaoContasAtual.getNmRel());
			// This empty value is replaced by the composed text further down, before the report is
			// built.
			parametros.put("texto", "");
			parametros.put("versaoSistema",
					StringUtils.concatenar(new String[] { "Sistema v.", demonstrativoExtratoPrestacaoContasAtual.getVSis(), " - Rel v.",
							demonstrativoExtratoPrestacaoContasAtual.getVRel() }));
			parametros.put("isCandidato", this.isCandidato);
			parametros.put("isEntregaram", imprimeEntregaram);
			parametros.put("isNaoEntregaram", imprimeNaoEntregaram);
			parametros.put("dsEntregaram", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getE()));
			parametros.put("dsNaoEntregaram", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getP()));

			parametros.put("dsDespesa", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getD()));
			parametros.put("dsReceita", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getR()));
			parametros.put("dsAssinatura", new JRBeanCollectionDataSource(demonstrativoExtratoPrestacaoContasAtual.getM()));

			// Only the first entry of the list is used.
			parametros.put("descricaoDRD", outrosBens.get(0).getDsc());
			parametros.put("valorSomaTotal", outrosBens.get(0).getVr());
			parametros.put("codigoImprimeExtrato", outrosBens.get(0).getCd());

			parametros.put("texto", texto);
			parametros.put("extratoAtual", demonstrativoExtratoPrestacaoContasAtual);

			List<DemonstrativoExtratoPrestacaoContas> lista = new ArrayList<DemonstrativoExtratoPrestacaoContas>();
			lista.add(demonstrativoExtratoPrestacaoContasAtual);

			// For candidates, output goes directly to the printer, a preview or a PDF. For any
			// other provider, the report is added to the dialog with its parameters and data.
			if (this.isCandidato) {
				if (!this.diretoImpressora) {
					if (TipoImpressao.PARA_VISUALIZACAO.equals(this.tipoImpressao)) {
						JasperUtil.preview("impressaoExtratoPrestacao.jasper", parametros, new JRBeanCollectionDataSource(lista), titulo);
					}
					else if (TipoImpressao.PARA_PDF.equals(this.tipoImpressao)) {
						// The file name is the control number, an underscore and the current
						// timestamp, so repeated exports do not reuse a name.
						String nomePDF = StringUtils.concatenar(new String[] { cabecalhoRelatorioDTO.getNCtl(), "_",
								DateUtils.getDataHoraSegundoMilisegundosAtual() });
						JasperUtil.pdf("impressaoExtratoPrestacao.jasper", parametros, new JRBeanCollectionDataSource(lista), titulo, nomePDF + ".pdf");
					}
				}
				else {
					JasperUtil.print("impressaoExtratoPrestacao.jasper", parametros, new JRBeanCollectionDataSource(lista), titulo);
				}
			}
			else {
				PrestadorPO po = new PrestadorPO();
				po.setNome(cabecalhoRelatorioDTO.getNmPc());
				// The party's number and abbreviation are stored as the cargo code of the entry
				// shown in the dialog.
				po.setCodigoCargo(partido.getNumeroSigla());
				this.dialogoExtratoDirecaoComite.populaTableDiretorioPartidario(po, "impressaoExtratoPrestacao.jasper", parametros, lista, titulo);
			}
		}
		catch (Exception ex) {
			// The exception message is shown and the error is logged. The caller then goes on with
			// the next linked extract.
			TratarSepel2Exception.mostraMensagemErro(ex.getMessage(), null, null);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoExtratoPrestacaoContasAction.class, null, ex);
		}
	}

	/**
	 * Recupera o cargo ou órgão.
	 * @param demonstrativoExtratoPrestacaoContasAtual
	 * @return Cargo ou Orgao
	 */
	private AbstractCargoOrgao recuperarCargoOrgao(DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContasAtual) {
		String cdCgOr = demonstrativoExtratoPrestacaoContasAtual.getCdCgOr();
		try {
			// For candidates the code identifies a cargo. For any other type it identifies an
			// organ, and the organ's description is also written into the header name when a
			// header exists.
			if (TipoPessoaEnum.CANDIDATO.equals(demonstrativoExtratoPrestacaoContasAtual.getTp())) {
				return ConfiguradorEleicao.getCargo(cdCgOr);
			}
			else {
				Orgao orgao = ConfiguradorEleicao.getOrgao(cdCgOr);
				ExtratoCabecalhoRelatorioDTO c = demonstrativoExtratoPrestacaoContasAtual.getC();
				if (c != null) {
					c.setNmPc(orgao.getDescricao());
				}
				return orgao;
			}
		}
		catch (ObjetoNaoLocalizadoException ex) {
			// A cargo or organ that is not found becomes an unchecked exception carrying the code,
			// so callers do not need to declare it.
			throw new Sepel2RuntimeException("Não encontrou cargo/orgão para o código [" + cdCgOr + "]");
		}
	}

	/**
	 * Recupera o órgão.
	 * @param codigo
	 * @return Orgao
	 */
	private Orgao recuperarOrgao(String codigo) {
		try {
			// Used by the name refresh in actionPerformed. An unknown code is turned into the same
			// unchecked exception as in recuperarCargoOrgao.
			return ConfiguradorEleicao.getOrgao(codigo);
		}
		catch (ObjetoNaoLocalizadoException ex) {
			throw new Sepel2RuntimeException("Não encontrou cargo/orgão para o código [" + codigo + "]");
		}
	}
}
