/*
 * Builds the file name (code) and a readable label (description) for each supporting document item
 * linked to a Prestador. renomearPorTipo branches on the item's document type and loads the
 * referenced member, bank account, expense or income through the injected services. It then
 * assembles the code from the type prefix plus ids and dates, and gets the description from one of
 * the private montarNome... builders. Most types add the pair to the caller's
 * NomeArquivoComprovantesDadosInfo under a group key, after finalizarNome appends ".pdf". The
 * campaign-surplus and GUIA_FEFC types instead rewrite entries the caller must already have placed
 * under "SOBRAS_CAMPANHA".
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.arquivo;

import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.ComboBean;
import br.jus.tse.sepel2.arquitetura.util.data.DataPadraoEnum;
import br.jus.tse.sepel2.arquitetura.util.data.DateUtils;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.ArquivosComprovantesEnum;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.log.ItemArquivoComprovante;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.arquivo.NomeArquivoComprovantesDadosInfo;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring bean registered under an explicit name. Its only state is the four injected services, so
 * every result goes either into the returned ComboBean or into the nomesDadosInfo argument.
 */
@Service("arquivosComprovantesHelper")
public class ArquivosComprovantesHelper {

	/**
	 * Group keys passed to adicionarArquivo. Other groups ("EXTRATOS_BANCARIOS",
	 * "COMERCIALIZACAO", "DEVOLUCAO_RECEITAS", "SOBRAS_CAMPANHA" and others) are written as
	 * literals in the branches below, so renaming a group means changing it wherever it appears.
	 */
	private static final String ASSUNCAO_DIVIDAS = "ASSUNCAO_DIVIDAS";
	private static final String REPRESENTANTES = "REPRESENTANTES";
	private static final String DESPESAS = "DESPESAS";
	private static final String RECEITAS = "RECEITAS";

	/**
	 * Each service loads, by the id stored on the item, the entity that the chosen branch needs.
	 */
	@Autowired
	private ServicoMembro servicoMembro;
	@Autowired
	private ServicoContaBancaria servicoContaBancaria;
	@Autowired
	private ServicoDespesa servicoDespesa;
	@Autowired
	private ServicoReceita servicoReceita;

	/**
	 * Takes the type from item.getTipoArquivo().getNome() and runs exactly one branch of the
	 * if/else chain. For most types, the pair passed through finalizarNome is the same object this
	 * method returns, so the caller sees the ".pdf" code. Where a branch calls finalizarNome and
	 * then adicionarArquivo, it does so only after setting both fields.
	 */
	public ComboBean renomearPorTipo(ItemArquivoComprovante item, Prestador prestador,
			NomeArquivoComprovantesDadosInfo nomesDadosInfo) throws RepositorioException, IOException {
		ArquivosComprovantesEnum tipo = item.getTipoArquivo().getNome();
		ComboBean codigoDescricao = new ComboBean();

		// Every code starts with the type's prefix followed by an underscore. Each branch appends
		// its own parts after it.
		StringBuilder nomeArquivo = new StringBuilder(tipo.getPrefixo());
		nomeArquivo.append("_");

		// Lawyer and accountant qualifications share this branch. If no member is found, the code
		// stays "<prefix>_", finalizarNome turns it into "<prefix>_.pdf", and the description
		// stays null.
		if (tipo.equals(ArquivosComprovantesEnum.QUALIFICACAO_ADVOGADO)
				|| tipo.equals(ArquivosComprovantesEnum.QUALIFICACAO_CONTADOR)) {
			Membro membro = servicoMembro.recuperarPorId(item.getIdMembro());

			if (membro != null) {
				nomeArquivo.append(membro.getNumeroRegistroConselho());
				// Spaces in the qualification label become underscores here;
				// montarNomeQaulificacaoPje itself leaves them.
				codigoDescricao.setDescricao(montarNomeQaulificacaoPje(membro).replaceAll(" ", "_"));
			}

			codigoDescricao.setCodigo(nomeArquivo.toString());
			nomesDadosInfo.adicionarArquivo(REPRESENTANTES, finalizarNome(codigoDescricao));
		} else if (tipo.equals(ArquivosComprovantesEnum.QUALIFICACAO_FINANCEIRO)) {
			// Unlike the branch above, there is no null check here, so the member must exist for
			// this item.
			Membro membro = servicoMembro.recuperarPorId(item.getIdMembro());

			// Code layout: "<prefix>_<cpf>_<start date>_<end date>", with both management dates
			// formatted through DataPadraoEnum.DATA_PADARO_DDMMYYYY.
			nomeArquivo.append(membro.getNumeroCpf()).append("_");
			nomeArquivo
					.append(DateUtils.formatarData(membro.getDataGestaoInicio(), DataPadraoEnum.DATA_PADARO_DDMMYYYY))
					.append("_");
			nomeArquivo.append(DateUtils.formatarData(membro.getDataGestaoFim(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));

			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(montarNomeQaulificacaoPje(membro).replaceAll(" ", "_"));
			nomesDadosInfo.adicionarArquivo(REPRESENTANTES, finalizarNome(codigoDescricao));
		} else if (tipo.equals(ArquivosComprovantesEnum.EXTRATOS_BANCARIOS)) {
			// The account must exist and have a bank, because its bank code is read without
			// checks.
			ContaBancaria conta = servicoContaBancaria.recuperarPorId(item.getIdContaBancaria());

			// Code layout: "<prefix>_<prestador cnpj>_<bank code>_<agency>_<account with check
			// digit>".
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append(conta.getBanco().getCodigo()).append("_");
			nomeArquivo.append(conta.getNumeroAgencia()).append("_");
			nomeArquivo.append(conta.getNumeroContaComDV());

			codigoDescricao.setCodigo(nomeArquivo.toString());
			// The label is cleaned in three passes, and the order matters. Spaces become
			// underscores, hyphens are dropped, then double underscores collapse. Example:
			// "EXT_BANC_FP_BANCO X_123-4" becomes "EXT_BANC_FP_BANCO_X_123_4" after the first
			// pass, then "EXT_BANC_FP_BANCO_X_1234".
			codigoDescricao.setDescricao(
					montarNomeExtratoBancarioPje(conta).replaceAll(" ", "_").replaceAll("-", "").replaceAll("__", "_"));
			nomesDadosInfo.adicionarArquivo("EXTRATOS_BANCARIOS", finalizarNome(codigoDescricao));
		} else if (tipo.equals(ArquivosComprovantesEnum.DESPESAS)) {
			Despesa despesa = servicoDespesa.recuperarDespesaPorId(item.getIdDespesa());

			// The code starts with the expense id and its date. Which parts follow depends on the
			// expense category tested below.
			nomeArquivo.append(despesa.getId()).append("_");
			nomeArquivo.append(DateUtils.formatarData(despesa.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));

			// These four DRD categories get a label that skips the favorecido and uses the full
			// DRD description. They also omit the favorecido's document number from the code.
			if (despesa.getDrd().isDRDEncargosSociais() || despesa.getDrd().isDRDImpostosContribuicaoTaxas()
					|| despesa.getDrd().isDRDEncargosFinanceiros() || despesa.getDrd().isDRDMultasEleitorais()) {
				codigoDescricao.setCodigo(nomeArquivo.toString());
				// Example: DRD description "A B/C" gives "DESP_A_B_C_<date>_R$<valor>_<id>". The
				// value text is whatever getValor().toString() returns.
				codigoDescricao.setDescricao("DESP_"
						+ despesa.getDrd().getDescricao().replaceAll(" ", "_").replaceAll("/", "_") + "_"
						+ DateUtils.formatarData(despesa.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY) + "_R$"
						+ despesa.getValor().toString() + "_" + despesa.getId());
				nomesDadosInfo.adicionarArquivo(DESPESAS, finalizarNome(codigoDescricao));
			} else {
				// The separator is appended before the favorecido is checked. An expense without a
				// favorecido therefore gets a code ending in "_".
				validarFavorecido(despesa, nomeArquivo.append("_"));
				codigoDescricao.setCodigo(nomeArquivo.toString());
				codigoDescricao.setDescricao(montarNomeDespesasPje(despesa));
				nomesDadosInfo.adicionarArquivo(DESPESAS, finalizarNome(codigoDescricao));
			}
		} else if (tipo.equals(ArquivosComprovantesEnum.DESPESAS_TERCEIRO)) {
			// Expenses paid by third parties go in the same DESPESAS group as ordinary expenses,
			// but carry a different label prefix built by montarNomeDespesasTerceirosPje.
			Despesa despesa = servicoDespesa.recuperarDespesaPorId(item.getIdDespesa());

			nomeArquivo.append(despesa.getId()).append("_");
			nomeArquivo.append(DateUtils.formatarData(despesa.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY))
					.append("_");
			// The launch type's enum constant name is inserted between the date and the
			// favorecido's document number.
			nomeArquivo.append(despesa.getTipoLancamento().name()).append("_");
			validarFavorecido(despesa, nomeArquivo);
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(montarNomeDespesasTerceirosPje(despesa));
			nomesDadosInfo.adicionarArquivo(DESPESAS, finalizarNome(codigoDescricao));

		} else if (tipo.equals(ArquivosComprovantesEnum.RECEITAS)) {
			// Income codes use getNrHash() rather than the database id.
			Receita receita = servicoReceita.recuperarReceitaPorId(item.getIdReceita());

			nomeArquivo.append(receita.getNrHash()).append("_");
			nomeArquivo.append(DateUtils.formatarData(receita.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY))
					.append("_");
			// For RONI income, the literal "RONI" takes the donor's place, so getDoador() is not
			// called on this path.
			nomeArquivo.append(receita.getDrd().isDRDRoni() ? "RONI" : receita.getDoador().getNumeroCpfCnpj());
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(montarNomeReceitaDoacaoPje(receita));
			nomesDadosInfo.adicionarArquivo(RECEITAS, finalizarNome(codigoDescricao));

		} else if (tipo.equals(ArquivosComprovantesEnum.BEM_SERVICO)) {
			// Goods and services income uses the same hash and date code as donations but stops
			// after the date. Its label comes from the event data, and it is filed under
			// "COMERCIALIZACAO".
			Receita receita = servicoReceita.recuperarReceitaPorId(item.getIdReceita());

			nomeArquivo.append(receita.getNrHash()).append("_");
			nomeArquivo.append(DateUtils.formatarData(receita.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY))
					.append("_");
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(montarNomeBemServicoPje(receita));
			nomesDadosInfo.adicionarArquivo("COMERCIALIZACAO", finalizarNome(codigoDescricao));

		} else if (tipo.equals(ArquivosComprovantesEnum.DEVOLUCAO_RECEITAS)) {
			// Refunds of income are stored as expenses, so the code follows the third-party
			// expense layout: "<prefix>_<id>_<date>_<launch type>_<favorecido document>".
			Despesa despesa = servicoDespesa.recuperarDespesaPorId(item.getIdDespesa());

			nomeArquivo.append(despesa.getId()).append("_");
			nomeArquivo.append(DateUtils.formatarData(despesa.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY))
					.append("_");
			nomeArquivo.append(despesa.getTipoLancamento().name()).append("_");
			validarFavorecido(despesa, nomeArquivo);
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(montarNomeDevolucaoReceitaPje(despesa));
			nomesDadosInfo.adicionarArquivo("DEVOLUCAO_RECEITAS", finalizarNome(codigoDescricao));

		} else if (tipo.equals(ArquivosComprovantesEnum.SOBRAS_CAMPANHA_RECOLHIMENTO)) {
			// Unlike the other branches, this one adds nothing to nomesDadosInfo. It rewrites an
			// entry already in the "SOBRAS_CAMPANHA" list, which must be present, or the for loop
			// throws NullPointerException.
			ContaBancaria conta = servicoContaBancaria.recuperarPorId(item.getIdContaBancaria());

			nomeArquivo.append(conta.getIdContaBancaria()).append("_");
			nomeArquivo.append(prestador.getPartido().getSigla()).append("_");
			// Only here is the UE description passed through retirarAcentosCaracteres before going
			// into the code.
			nomeArquivo.append(retirarAcentosCaracteres(prestador.getUe().getDescricao()));

			// If the titular is not a PessoaDiretorioPartidario, or its source is neither
			// OUTROS_RECURSOS nor FUNDO_PARTIDARIO, the method returns the empty ComboBean created
			// at the start.
			if (conta.getTitular() instanceof PessoaDiretorioPartidario) {
				PessoaDiretorioPartidario titular = (PessoaDiretorioPartidario) conta.getTitular();
				if (conta.getTipoFonteOrigem().equals(TipoFonteOrigemEnum.OUTROS_RECURSOS)) {
					// Matching entries are placeholders whose code equals the source enum name,
					// ignoring case. Once rewritten, the code ends in ".pdf" and no longer
					// matches, so a later call cannot rewrite the same entry again.
					List<ComboBean> valores = nomesDadosInfo.getArquivos().get("SOBRAS_CAMPANHA");
					for (ComboBean valor : valores) {
						if (valor.getCodigo()
								.equalsIgnoreCase(TipoFonteOrigemEnum.OUTROS_RECURSOS.name())) {
							ComboBean novoValor = new ComboBean();
							// The ".pdf" suffix and the slash-to-space swap are done inline here,
							// with the same effect finalizarNome would have.
							novoValor.setCodigo(nomeArquivo.toString().replaceAll("\\/", " ") + ".pdf");
							// The placeholder's previous description is kept as the tail of the
							// new one. Example: old "X" becomes
							// "SOBRA_FIN_OUTROS_RECURSOS_<cpfcnpj>_<abrangencia>_<sigla>_<ue>_X".
							novoValor.setDescricao("SOBRA_FIN_OUTROS_RECURSOS_" + titular.getNumeroCpfCnpj() + "_"
									+ titular.getCargoOrgao().getAbrangencia().name() + "_"
									+ titular.getPartido().getSigla() + "_" + titular.getUe().getDescricao() + "_"
									+ valor.getDescricao());
							valor.setDescricao(novoValor.getDescricao());
							valor.setCodigo(novoValor.getCodigo());
							// The entry inside the list is returned. If several entries match, the
							// last one wins.
							codigoDescricao = valor;
						}
					}
				} else if (conta.getTipoFonteOrigem().equals(TipoFonteOrigemEnum.FUNDO_PARTIDARIO)) {
					// Same rewrite as the OUTROS_RECURSOS case, with FUNDO_PARTIDARIO as both the
					// match key and the label prefix.
					List<ComboBean> valores = nomesDadosInfo.getArquivos().get("SOBRAS_CAMPANHA");
					for (ComboBean valor : valores) {
						if (valor.getCodigo()
								.equalsIgnoreCase(TipoFonteOrigemEnum.FUNDO_PARTIDARIO.name())) {
							ComboBean novoValor = new ComboBean();
							novoValor.setCodigo(nomeArquivo.toString().replaceAll("\\/", " ") + ".pdf");
							novoValor.setDescricao("SOBRA_FIN_FUNDO_PARTIDARIO_" + titular.getNumeroCpfCnpj() + "_"
									+ titular.getCargoOrgao().getAbrangencia().name() + "_"
									+ titular.getPartido().getSigla() + "_" + titular.getUe().getDescricao() + "_"
									+ valor.getDescricao());
							valor.setDescricao(novoValor.getDescricao());
							valor.setCodigo(novoValor.getCodigo());
							codigoDescricao = valor;
						}
					}
				}
			}

		} else if (tipo.equals(ArquivosComprovantesEnum.SOBRAS_CAMPANHA_DECLARACAO)) {
			// Branches that use new Date() stamp the current date. Renaming the same item on
			// different days therefore yields different names.
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));

			// The returned code has slashes replaced by spaces. The list entry set below gets the
			// unreplaced name plus ".pdf", and its description is left as it was.
			codigoDescricao.setCodigo(nomeArquivo.toString().replaceAll("\\/", " ") + ".pdf");
			// The "SOBRAS_CAMPANHA" list must exist. Entries whose code equals the enum constant
			// name, ignoring case, receive the final file name.
			List<ComboBean> valores = nomesDadosInfo.getArquivos().get("SOBRAS_CAMPANHA");
			for (ComboBean valor : valores) {
				if (valor.getCodigo()
						.equalsIgnoreCase(ArquivosComprovantesEnum.SOBRAS_CAMPANHA_DECLARACAO.name())) {
					valor.setCodigo(nomeArquivo.toString() + ".pdf");
				}
			}

		} else if (tipo.equals(ArquivosComprovantesEnum.ASSUNCAO_DIVIDAS_DECLARACAO)) {
			// Both debt-assumption documents use the same code for code and description, differing
			// only in the fixed word. Example: "<prefix>_<cnpj>_DeclaracaoAssuncaoDivida_<today>".
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append("DeclaracaoAssuncaoDivida").append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(nomeArquivo.toString());
			nomesDadosInfo.adicionarArquivo(ASSUNCAO_DIVIDAS, finalizarNome(codigoDescricao));

		} else if (tipo.equals(ArquivosComprovantesEnum.ASSUNCAO_DIVIDAS_AUTORIZACAO)) {
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append("AutorizacaoAssuncaoDivida").append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(nomeArquivo.toString());
			nomesDadosInfo.adicionarArquivo(ASSUNCAO_DIVIDAS, finalizarNome(codigoDescricao));

		} else if (tipo.equals(ArquivosComprovantesEnum.NOTAS_EXPLICATIVAS)) {
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append("NotaExplicativa").append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			codigoDescricao.setCodigo(nomeArquivo.toString());
			// Unlike the code, the label has a fixed "OCP_NotaExplicativa_" prefix plus today's
			// date, with no CNPJ.
			codigoDescricao.setDescricao("OCP_NotaExplicativa_"
					+ DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			nomesDadosInfo.adicionarArquivo("NOTAS_EXPLICATIVAS", finalizarNome(codigoDescricao));

		} else if (tipo.equals(ArquivosComprovantesEnum.SOBRAS_CAMPANHA_DECLARACAO)) {
			nomeArquivo.append(prestador.getPartido().getSigla()).append("_");
			nomeArquivo.append(retirarAcentosCaracteres(prestador.getUe().getDescricao()));

		} else if (tipo.equals(ArquivosComprovantesEnum.GUIA_FEFC)) {
			// Works like the SOBRAS_CAMPANHA_DECLARACAO branch: it only updates "SOBRAS_CAMPANHA"
			// entries whose code equals "GUIA_FEFC", ignoring case.
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));

			codigoDescricao.setCodigo(nomeArquivo.toString().replaceAll("\\/", " ") + ".pdf");
			List<ComboBean> valores = nomesDadosInfo.getArquivos().get("SOBRAS_CAMPANHA");
			for (ComboBean valor : valores) {
				if (valor.getCodigo()
						.equalsIgnoreCase(ArquivosComprovantesEnum.GUIA_FEFC.name())) {
					valor.setCodigo(nomeArquivo.toString() + ".pdf");
				}
			}

		} else if (tipo.equals(ArquivosComprovantesEnum.EXTRATO_PRESTACAO)) {
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));

		} else if (tipo.equals(ArquivosComprovantesEnum.AVULSOS_OUTROS)
				|| tipo.equals(ArquivosComprovantesEnum.AVULSOS_SPCE)) {
			// Standalone files put the item's own id first, so two items of the same type on the
			// same day still get different codes.
			nomeArquivo.append(item.getIdItem()).append("_");
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(nomeArquivo.toString());
			// The group key is the enum constant name, chosen explicitly for each of the two types
			// that share this branch.
			if (tipo.equals(ArquivosComprovantesEnum.AVULSOS_OUTROS)) {
				nomesDadosInfo.adicionarArquivo("AVULSOS_OUTROS", finalizarNome(codigoDescricao));
			} else {
				nomesDadosInfo.adicionarArquivo("AVULSOS_SPCE", finalizarNome(codigoDescricao));
			}
		} else if (tipo.equals(ArquivosComprovantesEnum.SIGILOSO_SPCE)) {
			// Same layout as the standalone files, filed under its own "SIGILOSO_SPCE" group.
			nomeArquivo.append(item.getIdItem()).append("_");
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(nomeArquivo.toString());
			nomesDadosInfo.adicionarArquivo("SIGILOSO_SPCE", finalizarNome(codigoDescricao));
		} else if (tipo.name().toUpperCase().contains("DEMONST")) {
			nomeArquivo.append(prestador.getNumeroCnpj()).append("_");
			nomeArquivo.append(DateUtils.formatarData(new Date(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			codigoDescricao.setCodigo(nomeArquivo.toString());
			codigoDescricao.setDescricao(nomeArquivo.toString());
			nomesDadosInfo.adicionarArquivo("DEMONSTRATIVOS", finalizarNome(codigoDescricao));
		} else {
			nomeArquivo = null;
		}

		// When no branch fills it, the returned bean has the null fields a new ComboBean starts
		// with.
		return codigoDescricao;

	}

	/**
	 * Builds the donation label in a fixed order: category, source, kind, donor, document, date,
	 * value, id. Each part is skipped when its data is null, except the id, which is always
	 * appended.
	 */
	private String montarNomeReceitaDoacaoPje(Receita receita) {

		StringBuilder nomePje = new StringBuilder();
		nomePje.append("REC_DOA_");
		// The category tags are checked in order and only the first match is used. A DRD matching
		// none of them adds nothing.
		if (receita.getDrd() != null) {
			if (receita.getDrd().isDRDRecursoProprios()) {
				nomePje.append("RP_");
			} else if (receita.getDrd().isDRDRecursoPessoaFisica()) {
				nomePje.append("PF_");
			} else if (receita.getDrd().isDRDDoacoesPelaInternet()) {
				nomePje.append("Internet_");
			} else if (receita.getDrd().isDRDRecursoPartidoPolitico()) {
				nomePje.append("Partido_");
			} else if (receita.getDrd().isDRDRecursosFinanciamentoColetivo()) {
				nomePje.append("FCC_");
			} else if (receita.getDrd().isDRDRoni()) {
				nomePje.append("RONI_");
			} else if (receita.getDrd().isDRDRecursoOutrosCandidatosComites()) {
				nomePje.append("Candidatos_");
			}

			// Party and other-candidate donations are tagged by source code: "0" gives "FP_", "2"
			// gives "FEFC_", and any other code gives no tag. Own, individual, internet and
			// crowdfunding donations always get "OR_".
			if (receita.getDrd().isDRDRecursoOutrosCandidatosComites()
					|| receita.getDrd().isDRDRecursoPartidoPolitico()) {

				if (receita.getTipoFonteOrigem().getCodigo().equalsIgnoreCase("0")) {
					nomePje.append("FP_");
				} else if (receita.getTipoFonteOrigem().getCodigo().equalsIgnoreCase("2")) {
					nomePje.append("FEFC_");
				}

			} else if (receita.getDrd().isDRDRecursoProprios() || receita.getDrd().isDRDRecursoPessoaFisica()
					|| receita.getDrd().isDRDDoacoesPelaInternet()
					|| receita.getDrd().isDRDRecursosFinanciamentoColetivo()) {

				nomePje.append("OR_");
			}

			// Kind code "2" gives "EST_". Any other non-null code gives "FIN_".
			if (receita.getEspecieRecurso() != null && receita.getEspecieRecurso().getCodigo() != null) {
				if (receita.getEspecieRecurso().getCodigo().equalsIgnoreCase("2")) {
					nomePje.append("EST_");
				} else {
					nomePje.append("FIN_");
				}
			}

		}

		// Party directories are named by party acronym, abrangencia and UE. Other donors are named
		// by their name, where names longer than 20 characters keep their first 19.
		if (receita.getDoador() != null) {
			if (receita.getDoador() instanceof PessoaDiretorioPartidario) {
				PessoaDiretorioPartidario doador = (PessoaDiretorioPartidario) receita.getDoador();
				AbrangenciaCargoOrgao abrangencia = doador.getCargoOrgao().getAbrangencia();
				nomePje.append(doador.getPartido().getSigla()).append("_");
				nomePje.append(abrangencia.name()).append("_");
				// Municipal directories use the code of the parent UE. All other abrangencias use
				// their own UE code.
				if (AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia)) {
					nomePje.append(doador.getUe().getUeSuperior().getCodigo()).append("_");
					nomePje.append(doador.getUe().getDescricao()).append("_");
				} else {
					nomePje.append(doador.getUe().getCodigo()).append("_");
					nomePje.append(doador.getUe().getDescricao()).append("_");
				}
			} else {
				if (receita.getDoador().getNome() != null) {
					String nomeBeneficiario = receita.getDoador().getNome();
					if (nomeBeneficiario.length() > 20) {
						nomeBeneficiario = nomeBeneficiario.substring(0, 19);
					}
					nomePje.append(nomeBeneficiario.replaceAll("/", "_"));
					nomePje.append("_");
				}
			}

			// The donor's document number is added for every donor type, directly after the name
			// part.
			nomePje.append(receita.getDoador().getNumeroCpfCnpj()).append("_");
		}

		if (receita.getData() != null) {
			nomePje.append(DateUtils.formatarData(receita.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			nomePje.append("_");
		}
		if (receita.getValor() != null) {
			nomePje.append("R$" + receita.getValor().toString());
			nomePje.append("_");
		}

		nomePje.append(receita.getId());

		// A final pass turns every space into an underscore, including those in UE descriptions
		// and donor names.
		return nomePje.toString().replaceAll(" ", "_");
	}

	/**
	 * No final space replacement is done here. Only the event name and donor name have spaces
	 * replaced, so a space inside another part would stay.
	 */
	private String montarNomeBemServicoPje(Receita receita) {
		StringBuilder nomePje = new StringBuilder();
		nomePje.append("REC_EVENTO_");
		nomePje.append(receita.getEvento().getNome().replaceAll(" ", "_")).append("_");
		// The donor name has slashes and spaces replaced first. Example: a 25-character result is
		// cut to its first 19 characters.
		if (receita.getDoador() != null && receita.getDoador().getNome() != null) {
			String nome = receita.getDoador().getNome().replaceAll(" ", "_").replaceAll("/", "_");
			if (nome.length() > 20) {
				nome = nome.substring(0, 19);
			}
			nomePje.append(nome);
			nomePje.append("_");
		}
		if (receita.getDoador() != null) {
			nomePje.append(receita.getDoador().getNumeroCpfCnpj());
			nomePje.append("_");
		}
		if (receita.getData() != null) {
			nomePje.append(DateUtils.formatarData(receita.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			nomePje.append("_");
		}
		if (receita.getValor() != null) {
			nomePje.append("R$").append(receita.getValor().toString());
			nomePje.append("_");
		}

		nomePje.append(receita.getId());
		return nomePje.toString();

	}

	/**
	 * Same layout as montarNomeDespesasPje but with the "DEVOL_REC_" prefix, and favorecido names
	 * are cut when longer than 30 characters instead of 20.
	 */
	private String montarNomeDevolucaoReceitaPje(Despesa despesa) {
		StringBuilder nomePje = new StringBuilder();
		nomePje.append("DEVOL_REC_");
		if (despesa.getDrd() != null && despesa.getDrd().getDescricao() != null) {
			String tipo = despesa.getDrd().getDescricao().replaceAll(" ", "_").replaceAll("/", "_");
			// DRD descriptions longer than 30 characters keep their first 29, after spaces and
			// slashes are replaced.
			if (tipo.length() > 30) {
				tipo = tipo.substring(0, 29);
			}
			nomePje.append(tipo);
			nomePje.append("_");
		}

		if (despesa.getFavorecido() != null && despesa.getFavorecido().getNome() != null) {
			String nomeBeneficiario = despesa.getFavorecido().getNome();
			if (nomeBeneficiario.length() > 30) {
				nomeBeneficiario = nomeBeneficiario.substring(0, 29);
			}
			nomePje.append(nomeBeneficiario.replaceAll("/", "_").replaceAll(" ", "_"));
			nomePje.append("_");
		}
		if (despesa.getFavorecido() != null) {
			nomePje.append(despesa.getFavorecido().getNumeroCpfCnpj());
			nomePje.append("_");
		}
		if (despesa.getData() != null) {
			nomePje.append(DateUtils.formatarData(despesa.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			nomePje.append("_");
		}
		if (despesa.getValor() != null) {
			nomePje.append("R$" + despesa.getValor().toString());
			nomePje.append("_");
		}

		nomePje.append(despesa.getId());

		return nomePje.toString();
	}

	private String montarNomeDespesasPje(Despesa despesa) {
		StringBuilder nomePje = new StringBuilder();
		nomePje.append("DESP_");
		if (despesa.getDrd() != null && despesa.getDrd().getDescricao() != null) {
			String tipo = despesa.getDrd().getDescricao().replaceAll(" ", "_").replaceAll("/", "_");
			if (tipo.length() > 30) {
				tipo = tipo.substring(0, 29);
			}
			nomePje.append(tipo);
			nomePje.append("_");
		}

		if (despesa.getFavorecido() != null && despesa.getFavorecido().getNome() != null) {
			String nomeBeneficiario = despesa.getFavorecido().getNome();
			// Favorecido names longer than 20 characters keep their first 19. Slashes and spaces
			// are replaced after the cut.
			if (nomeBeneficiario.length() > 20) {
				nomeBeneficiario = nomeBeneficiario.substring(0, 19);
			}
			nomePje.append(nomeBeneficiario.replaceAll("/", "_").replaceAll(" ", "_"));
			nomePje.append("_");
		}
		if (despesa.getFavorecido() != null) {
			nomePje.append(despesa.getFavorecido().getNumeroCpfCnpj());
			nomePje.append("_");
		}
		if (despesa.getData() != null) {
			nomePje.append(DateUtils.formatarData(despesa.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			nomePje.append("_");
		}
		if (despesa.getValor() != null) {
			nomePje.append("R$" + despesa.getValor().toString());
			nomePje.append("_");
		}

		nomePje.append(despesa.getId());

		return nomePje.toString();
	}

	/**
	 * Party-directory favorecidos are named by acronym plus a scope tag. Other favorecidos are
	 * named by their name, cut to 29 characters when longer than 30.
	 */
	private String montarNomeDespesasTerceirosPje(Despesa despesa) {
		StringBuilder nomePje = new StringBuilder();
		nomePje.append("DESP_TERC_");
		if (despesa.getDrd() != null && despesa.getDrd().getDescricao() != null) {
			String tipo = despesa.getDrd().getDescricao().replaceAll(" ", "_").replaceAll("/", "_");
			if (tipo.length() > 30) {
				tipo = tipo.substring(0, 29);
			}
			nomePje.append(tipo);
			nomePje.append("_");
		}

		if (despesa.getFavorecido() != null) {
			if (despesa.getFavorecido() instanceof PessoaDiretorioPartidario) {
				PessoaDiretorioPartidario diretorioPartidario = (PessoaDiretorioPartidario) despesa.getFavorecido();
				// A directory without a cargoOrgao contributes only its document number, added
				// below.
				if (diretorioPartidario.getCargoOrgao() != null) {
					AbrangenciaCargoOrgao abrangencia = diretorioPartidario.getCargoOrgao().getAbrangencia();
					nomePje.append(diretorioPartidario.getPartido().getSigla()).append("_");
					// MUNICIPAL uses "MUN_" and the parent UE code. FEDERAL, ESTADUAL and
					// DISTRITAL use "EST_" and their own UE code. Any other value, including null,
					// uses "NAC_".
					if (AbrangenciaCargoOrgao.MUNICIPAL.equals(abrangencia)) {
						nomePje.append("MUN_");
						nomePje.append(diretorioPartidario.getUe().getUeSuperior().getCodigo()).append("_");
						nomePje.append(diretorioPartidario.getUe().getDescricao()).append("_");
					} else if (AbrangenciaCargoOrgao.FEDERAL.equals(abrangencia)
							|| AbrangenciaCargoOrgao.ESTADUAL.equals(abrangencia)
							|| AbrangenciaCargoOrgao.DISTRITAL.equals(abrangencia)) {
						nomePje.append("EST_");
						nomePje.append(diretorioPartidario.getUe().getCodigo()).append("_");
						nomePje.append(diretorioPartidario.getUe().getDescricao()).append("_");
					} else {
						nomePje.append("NAC_");
						nomePje.append(diretorioPartidario.getUe().getCodigo()).append("_");
						nomePje.append(diretorioPartidario.getUe().getDescricao()).append("_");
					}
				}

			} else {
				if (despesa.getFavorecido().getNome() != null) {
					String nomeBeneficiario = despesa.getFavorecido().getNome();
					if (nomeBeneficiario.length() > 30) {
						nomeBeneficiario = nomeBeneficiario.substring(0, 29);
					}
					// Spaces in this name are not replaced here. The final replaceAll at the end
					// of the method handles them.
					nomePje.append(nomeBeneficiario.replaceAll("/", "_"));
					nomePje.append("_");
				}

			}

			nomePje.append(despesa.getFavorecido().getNumeroCpfCnpj());
			nomePje.append("_");
		}
		if (despesa.getData() != null) {
			nomePje.append(DateUtils.formatarData(despesa.getData(), DataPadraoEnum.DATA_PADARO_DDMMYYYY));
			nomePje.append("_");
		}
		if (despesa.getValor() != null) {
			nomePje.append("R$" + despesa.getValor().toString());
			nomePje.append("_");
		}

		nomePje.append(despesa.getId());

		return nomePje.toString().replaceAll(" ", "_");
	}

	/**
	 * The label depends on the member's function code: "3" gives the lawyer label, "4" the
	 * accountant label, and "2" the financial label with the CPF appended. Any other code, or a
	 * null function, yields an empty string.
	 */
	private String montarNomeQaulificacaoPje(Membro membro) {
		StringBuilder nomePje = new StringBuilder();

		String nome = membro.getNome();
		// The member name must not be null, since length() is called on it. Names longer than 20
		// characters keep their first 19.
		if (nome.length() > 20) {
			nome = nome.substring(0, 19);
		}
		if (membro.getFuncao() != null) {
			if (membro.getFuncao().getCodigo().equalsIgnoreCase("3")) {
				nomePje.append("QLF_ADV_PROCURACAO_");
				nomePje.append(nome);

			} else if (membro.getFuncao().getCodigo().equalsIgnoreCase("4")) {
				nomePje.append("QLF_CONT_CRP_");
				nomePje.append(nome);

			} else if (membro.getFuncao().getCodigo().equalsIgnoreCase("2")) {
				nomePje.append("QLF_ADM_FINANC_");
				nomePje.append(nome);
				nomePje.append("_");
				nomePje.append(membro.getNumeroCpf());

			}
		}

		return nomePje.toString();
	}

	/**
	 * Label layout: "EXT_BANC_<holder>_<source>_<bank>_<account>". The caller later replaces
	 * spaces, drops hyphens and collapses double underscores.
	 */
	private String montarNomeExtratoBancarioPje(ContaBancaria conta) {
		StringBuilder nomePje = new StringBuilder();

		nomePje.append("EXT_BANC_");

		if (conta.getDetentorCargo() != null) {
			// Any holder title containing "Vice" is shortened to just "Vice". Other titles go in
			// unchanged.
			if (conta.getDetentorCargo().contains("Vice")) {
				nomePje.append("Vice");
				nomePje.append("_");
			} else {
				nomePje.append(conta.getDetentorCargo());
				nomePje.append("_");
			}
		}

		// FUNDO_ESPECIAL is tagged "FEFC" and FUNDO_PARTIDARIO "FP". Every other non-null source
		// is tagged "OR".
		if (conta.getTipoFonteOrigem() != null) {
			if (conta.getTipoFonteOrigem().equals(TipoFonteOrigemEnum.FUNDO_ESPECIAL)) {
				nomePje.append("FEFC");
			} else if (conta.getTipoFonteOrigem().equals(TipoFonteOrigemEnum.FUNDO_PARTIDARIO)) {
				nomePje.append("FP");
			} else {
				nomePje.append("OR");
			}

			nomePje.append("_");
		}

		if (conta.getBanco() != null && conta.getBanco().getDescricao() != null) {
			String nomeBanco = conta.getBanco().getDescricao();
			// Bank descriptions longer than 20 characters keep their first 19.
			if (nomeBanco.length() > 20) {
				nomeBanco = nomeBanco.substring(0, 19);
			}
			nomePje.append(nomeBanco);
			nomePje.append("_");

		}
		if (conta.getNumeroContaComDV() != null) {
			nomePje.append(conta.getNumeroContaComDV());
		}

		return nomePje.toString();
	}

	/**
	 * Appends the favorecido's CPF or CNPJ when a favorecido exists; otherwise the builder is left
	 * untouched.
	 */
	private void validarFavorecido(Despesa despesa, StringBuilder nomeArquivo) {
		if (despesa.getFavorecido() != null) {
			nomeArquivo.append(despesa.getFavorecido().getNumeroCpfCnpj());
		}
	}

	/**
	 * Finishes a code in place and returns the same instance, so anything holding that bean sees
	 * the change. A null or empty code returns null instead, and the caller passes that null on to
	 * adicionarArquivo.
	 */
	private ComboBean finalizarNome(ComboBean codigoDescricao) {
		if (codigoDescricao.getCodigo() != null && !codigoDescricao.getCodigo().toString().isEmpty()) {
			String nomeSpceMidia = codigoDescricao.getCodigo();
			// Every slash becomes a space, then ".pdf" is appended. Example: "A_1/2" becomes "A_1
			// 2.pdf".
			codigoDescricao.setCodigo(nomeSpceMidia.replaceAll("\\/", " ") + ".pdf");
		} else {
			return null;
		}
		return codigoDescricao;
	}

	/**
	 * Passes the text through StringUtils.retirarAcentuacao and then
	 * StringUtils.retirarCaracteres, using the character list below. It is used only for the UE
	 * description in the surplus-collection code.
	 */
	private String retirarAcentosCaracteres(String mensagem) {
		mensagem = StringUtils.retirarAcentuacao(mensagem);
		mensagem = StringUtils.retirarCaracteres(mensagem,
				new char[] { '¨', '~', '-', '!', '=', ',', '[', ']', '{', '}', '&', '^', '%', '\'', '@', '$', '#', '(',
						')', '+', '§' });
		return mensagem;
	}
}
