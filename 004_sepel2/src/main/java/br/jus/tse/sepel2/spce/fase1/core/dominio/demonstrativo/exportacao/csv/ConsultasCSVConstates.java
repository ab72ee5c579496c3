/*
 * Holds five SQL query texts, each built once into a shared StringBuilder by its own static
 * initializer when the class is first initialized. The five cover itemized expenses with their
 * payments, revenues with donor and destination account, installments of expenses under one DRD
 * code with their source accounts, expenses with an unpaid balance, and expenses under three DRD
 * codes with recipient, electoral unit and donated item. Every query keeps the rows of one
 * delivery through a final condition on sq_entrega_prestacao that ends in the #NUMEROENTREGA#
 * marker, so a number must replace that marker before the text is run. Column aliases name the
 * output fields, and four of the queries format bank agency and account numbers the same way.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.demonstrativo.exportacao.csv;

/**
 * Consultas SQL usadas na exportação dos demonstrativos em CSV.
 * O marcador #NUMEROENTREGA# indica onde entra o número da entrega da prestação.
 */
public final class ConsultasCSVConstates {

	/**
	 * Private and empty so the class cannot be instantiated; it only holds the static query texts.
	 */
	private ConsultasCSVConstates(){
		
	}
	
	/**
	 * Static final fixes only the reference: the first static block below appends the content.
	 * Java runs static initializers in textual order during class initialization, so all five
	 * texts are complete before outside code can read them.
	 */
	public static final StringBuilder DESPESAS = new StringBuilder();
	public static final StringBuilder RECEITAS = new StringBuilder();

	public static final StringBuilder FUNDOCAIXA = new StringBuilder();
	public static final StringBuilder DESPESAS_NAO_PAGAS = new StringBuilder();
	public static final StringBuilder DESPESAS_DOACOES_TERCEIROS = new StringBuilder();

	static {
		// Every join except drd is a left join, so an expense appears even without supplier,
		// document detail or payment. The drd join is inner, so an expense whose cd_drd has no drd
		// row is dropped.
		DESPESAS.append("SELECT ");
		DESPESAS.append("desp.dt_lancamento as data_da_despesa, ");
		DESPESAS.append("dr.ds_drd as tipo_despesa, ");
		DESPESAS.append("Nvl(pes.nr_cnpj, pes.nr_cpf) AS cpf_cnpj_fornecedor, ");
		DESPESAS.append("pes.nm_pessoa as nome_do_fornecedor, ");
		DESPESAS.append("tpd.ds_tipo_documento as ESPECIE_DOCUMENTO, ");
		// The COO number wins when present, else nr_tipo_documento is used, and the series is
		// appended with ' - ' only when present. Example: COO null, number 123 and series A give
		// '123 - A'; with no series the result is '123'.
		DESPESAS.append("casewhen(dtd.NR_TIPO_DOCUMENTO_COO is null,dtd.nr_tipo_documento, dtd.NR_TIPO_DOCUMENTO_COO)|| ");
		DESPESAS.append("casewhen(dtd.NR_TIPO_DOCUMENTO_SERIE is null,'', ' - '||dtd.NR_TIPO_DOCUMENTO_SERIE) as NUMERO_DOCUMENTO_COMPROVANTE, ");
		DESPESAS.append("dtd.DS_TIPO_DOCUMENTO_OUTROS as descricao, ");
		DESPESAS.append("desp.vr_lancamento as valor_despesa, ");
		DESPESAS.append("desp.sq_despesa as numero_registro, ");
		DESPESAS.append("parc.dt_parcelamento as data_pagamento, ");
		DESPESAS.append("parc.vr_parcelamento as valor_pago, ");
		// Decode has no default here, so a tp_fonte_origem other than '1' or '0' yields null.
		DESPESAS.append("Decode(parc.tp_fonte_origem, '1', 'Outros Recursos','0', 'Fundo Partidário') as ORIGEM_RECURSO, ");
		// Correlated subquery that looks up the payment form by the installment's species code; it
		// is null when the expense has no installment.
		DESPESAS.append("( select er.ds_especie_recurso from admspce14.especie_recurso er where er.cd_especie_recurso = parc.cd_especie_recurso) AS FORMA_PAGAMENTO, ");
		DESPESAS.append("cb.cd_compensacao as numero_banco, ");
		// The agency is shown as number-digit when a check digit exists, else as the number
		// converted to text. Example: 1234 with digit 5 gives '1234-5', and with a null or empty
		// digit it gives '1234'. The next line formats the account the same way.
		DESPESAS.append("Casewhen ((cb.dv_agencia ='' or cb.dv_agencia is null), Convert(cb.nr_agencia, VARCHAR), cb.nr_agencia||'-'||cb.dv_agencia) as numero_agencia, ");
		DESPESAS.append("Casewhen ((cb.dv_conta = '' or cb.dv_conta is null), Convert(cb.nr_conta, VARCHAR), cb.nr_conta||'-'||cb.dv_conta) as numero_Conta_Bancaria, ");
		DESPESAS.append("parc.nr_documento as NUMERO_DOCUMENTO_PAGAMENTO ");
		DESPESAS.append("FROM admspce14.epc_despesa desp ");
		DESPESAS.append("left join admspce14.epc_pessoa pes on (pes.sq_pessoa = desp.sq_pessoa_favorecido) ");
		DESPESAS.append("inner join admspce14.drd dr on (dr.cd_drd = desp.cd_drd) ");
		DESPESAS.append("left join admspce14.epc_detalhe_tipo_documento dtd on ( dtd.sq_despesa = desp.sq_despesa) ");
		DESPESAS.append("left join admspce14.tipo_documento tpd on (tpd.cd_tipo_documento = dtd.cd_tipo_documento) ");
		// Joining installments multiplies rows: an expense paid in three installments produces
		// three rows that repeat the expense columns with each payment's date, value and account.
		// An expense with no installment produces one row with null payment columns.
		DESPESAS.append("left join admspce14.epc_parcelamento parc on (parc.sq_despesa = desp.sq_despesa) ");
		DESPESAS.append("left join admspce14.epc_conta_bancaria cb on (cb.sq_conta_bancaria = parc.sq_conta_banc_origem) ");
		// The marker is the last token, with no trailing space or semicolon, so the substituted
		// value ends the statement.
		DESPESAS.append("WHERE DESP.SQ_ENTREGA_PRESTACAO = #NUMEROENTREGA#");
		
	}
	
	static {
		// Uses a comma join list with (+) outer-join marks instead of explicit joins; the alias
		// desp here refers to the revenue table.
		RECEITAS.append("SELECT desp.DT_LANCAMENTO AS data_da_receita, ");
		RECEITAS.append("desp.sq_receita AS numero_registro, ");
		RECEITAS.append("desp.NR_RECIBO_ELEITORAL as Numero_recibo_eleitoral, ");
		// Entries with tp_lancamento 'N' get a fixed title instead of the drd description.
		RECEITAS.append("casewhen(desp.tp_lancamento = 'N', 'Recursos de origens não identificadas',dr.ds_drd ) AS titulo_conta_DRD, ");
		RECEITAS.append("pes.nm_pessoa AS nome_do_doador, ");
		// Picks the CPF when the CNPJ is null or when cd_drd equals '10010100', and the CNPJ
		// otherwise. Example: a donor with both numbers and any other cd_drd reports the CNPJ.
		RECEITAS.append("casewhen( pes.nr_cnpj is null, pes.nr_cpf, casewhen(desp.cd_drd = '10010100', pes.nr_cpf,  pes.nr_cnpj)) numeroCpfCnpj, ");
		RECEITAS.append("desp.vr_lancamento AS valor_receita, ");
		RECEITAS.append("( select er.ds_especie_recurso from  admspce14.especie_recurso er where er.cd_especie_recurso = desp.cd_especie_recurso) AS especie_recurso, ");
		// Unlike the other queries, this Decode has a default, so a source code other than '1' or
		// '0', including null, maps to 'Não Informado'.
		RECEITAS.append("DECODE (desp.TP_FONTE_ORIGEM, ");
		RECEITAS.append("'1', 'Outros Recursos', ");
		RECEITAS.append("'0', 'Fundo Partidário', ");
		RECEITAS.append("'Não Informado') AS origem_recurso, ");
		RECEITAS.append("cb.cd_compensacao AS numero_banco, ");
		RECEITAS.append("casewhen ((cb.dv_agencia ='' or cb.dv_agencia is null), ");
		RECEITAS.append("CONVERT (cb.nr_agencia, varchar), ");
		RECEITAS.append("cb.nr_agencia || '-' || cb.dv_agencia) AS numero_agencia, ");
		RECEITAS.append("casewhen ((cb.dv_conta = '' or cb.dv_conta is null), ");
		RECEITAS.append("CONVERT (cb.nr_conta, varchar), ");
		RECEITAS.append("cb.nr_conta || '-' || cb.dv_conta) AS numero_conta_bancaria, ");
		RECEITAS.append("desp.NR_DOCUMENTO AS numero_documento, ");
		RECEITAS.append("pesori.nm_pessoa AS nome_do_DOADOR_ORIGINARIO, ");
		RECEITAS.append("NVL (pesori.nr_cnpj, pesori.nr_cpf) AS cpf_cnpj_doador_originario ");
		RECEITAS.append("FROM admspce14.epc_receita desp, ");
		RECEITAS.append("admspce14.epc_pessoa pes, ");
		RECEITAS.append("admspce14.drd dr, ");
		RECEITAS.append("admspce14.tipo_documento tpd, ");
		RECEITAS.append("admspce14.epc_detalhe_tipo_documento dtd, ");
		RECEITAS.append("admspce14.epc_conta_bancaria cb, ");
		RECEITAS.append("admspce14.epc_pessoa pesori ");
		// The (+) side is optional, so donor, original donor, document detail and destination
		// account may be missing. The condition dr.cd_drd = desp.cd_drd carries no mark, so a
		// revenue must match a drd row to appear.
		RECEITAS.append("WHERE desp.SQ_PESSOA_DOADOR = pes.sq_pessoa(+) ");
		RECEITAS.append("and desp.SQ_PESSOA_DOADOR_ORIGEM = pesori.SQ_PESSOA(+) ");
		RECEITAS.append("AND dr.cd_drd = desp.cd_drd ");
		RECEITAS.append("AND dtd.cd_tipo_documento = tpd.cd_tipo_documento(+) ");
		// Document detail is joined by sq_receita, so a revenue with several detail rows appears
		// once per detail row.
		RECEITAS.append("AND desp.SQ_RECEITA = dtd.SQ_RECEITA(+) ");
		RECEITAS.append("AND desp.sq_conta_banc_destino = cb.sq_conta_bancaria(+) ");
		RECEITAS.append("AND desp.sq_entrega_prestacao = #NUMEROENTREGA#");

		
	}

	static {

		// All joins are inner, so only expenses with an installment whose source account and
		// species both exist are returned, one row per such installment.
		FUNDOCAIXA.append("SELECT cb.cd_compensacao                                   AS numero_banco, ");
		FUNDOCAIXA.append("       Casewhen (( cb.dv_agencia = '' ");
		FUNDOCAIXA.append("                    OR cb.dv_agencia IS NULL ), CONVERT(cb.NR_AGENCIA, varchar), ");
		FUNDOCAIXA.append("       cb.nr_agencia ");
		FUNDOCAIXA.append("       || '-' ");
		FUNDOCAIXA.append("       || cb.dv_agencia)                                   AS numero_agencia, ");
		FUNDOCAIXA.append("       Casewhen (( cb.dv_conta = '' ");
		FUNDOCAIXA.append("                    OR cb.dv_conta IS NULL ), CONVERT(cb.NR_CONTA, varchar), ");
		FUNDOCAIXA.append("       cb.nr_conta ");
		FUNDOCAIXA.append("       || '-' ");
		FUNDOCAIXA.append("       || cb.dv_conta)                                     AS ");
		FUNDOCAIXA.append("       numero_Conta_Bancaria, ");
		FUNDOCAIXA.append("       desp.DT_LANCAMENTO                                AS data, ");
		FUNDOCAIXA.append("       desp.VR_LANCAMENTO                                AS valor, ");
		// The origin comes from the bank account's tp_fonte_origem rather than the installment's,
		// and with no default any other code gives null.
		FUNDOCAIXA.append("       Decode(cb.tp_fonte_origem, '1', 'Outros Recursos', ");
		FUNDOCAIXA.append("                                  '0', 'Fundo Partidário') AS ");
		FUNDOCAIXA.append("       ORIGEM_RECURSO_CONTA_CORRENTE, ");
		FUNDOCAIXA.append("       er.ds_especie_recurso                               AS ESPECIE_RECURSO, ");
		FUNDOCAIXA.append("       parc.nr_documento                                   AS NUMERO_DOCUMENTO ");
		FUNDOCAIXA.append("FROM   admspce14.epc_despesa desp ");
		FUNDOCAIXA.append("       INNER JOIN admspce14.epc_parcelamento parc ");
		// The installment must match both the delivery and the expense, so installments of the
		// same expense under another delivery are excluded.
		FUNDOCAIXA.append("               ON ( desp.sq_entrega_prestacao = parc.sq_entrega_prestacao ");
		FUNDOCAIXA.append("                    AND desp.sq_despesa = parc.sq_despesa ) ");
		FUNDOCAIXA.append("       INNER JOIN admspce14.epc_conta_bancaria cb ");
		FUNDOCAIXA.append("               ON ( cb.sq_conta_bancaria = parc.sq_conta_banc_origem ) ");
		FUNDOCAIXA.append("       INNER JOIN admspce14.especie_recurso er ");
		FUNDOCAIXA.append("               ON ( parc.cd_especie_recurso = er.cd_especie_recurso ) ");
		// Restricts rows to expenses whose cd_drd is '20330000'.
		FUNDOCAIXA.append(" WHERE desp.CD_DRD = '20330000' ");
		FUNDOCAIXA.append(" AND desp.sq_entrega_prestacao = #NUMEROENTREGA#");
	}
	
	
	
	static {
		// There is no installment join here, so each expense appears once per document detail row,
		// and its payments are summed in a subquery instead.
		DESPESAS_NAO_PAGAS.append(" SELECT ");
		DESPESAS_NAO_PAGAS.append(" desp.dt_lancamento as data_da_despesa, ");
		DESPESAS_NAO_PAGAS.append(" dr.ds_drd as tipo_despesa, ");
		DESPESAS_NAO_PAGAS.append(" Nvl(pes.nr_cnpj, pes.nr_cpf) AS cpf_cnpj_fornecedor, ");
		DESPESAS_NAO_PAGAS.append(" pes.nm_pessoa as nome_do_fornecedor, ");
		DESPESAS_NAO_PAGAS.append(" tpd.ds_tipo_documento as ESPECIE_DOCUMENTO, ");
		DESPESAS_NAO_PAGAS.append(" casewhen(dtd.NR_TIPO_DOCUMENTO_COO is null,dtd.nr_tipo_documento, dtd.NR_TIPO_DOCUMENTO_COO)|| ");
		DESPESAS_NAO_PAGAS.append(" casewhen(dtd.NR_TIPO_DOCUMENTO_SERIE is null,'', ' - '||dtd.NR_TIPO_DOCUMENTO_SERIE) as NUMERO_DOCUMENTO_COMPROVANTE, ");
		DESPESAS_NAO_PAGAS.append(" dtd.DS_TIPO_DOCUMENTO_OUTROS as descricao, ");
		DESPESAS_NAO_PAGAS.append(" desp.vr_lancamento as valor_despesa, ");
		// The unpaid balance is the launched value minus the sum of its installments, and ifnull
		// turns the null sum of an expense with no installments into 0. Example: 1000 with
		// installments of 300 and 200 gives 500; with no installments it gives 1000.
		DESPESAS_NAO_PAGAS.append(" desp.VR_LANCAMENTO - (select ifnull(sum(parc.vr_parcelamento),0) from admspce14.EPC_PARCELAMENTO parc where ");
		DESPESAS_NAO_PAGAS.append(" parc.sq_despesa = desp.sq_despesa ) as valor_nao_pago ");
		DESPESAS_NAO_PAGAS.append(" FROM admspce14.epc_despesa desp ");
		DESPESAS_NAO_PAGAS.append(" left join admspce14.epc_pessoa pes on (pes.sq_pessoa = desp.sq_pessoa_favorecido) ");
		DESPESAS_NAO_PAGAS.append(" inner join admspce14.drd dr on (dr.cd_drd = desp.cd_drd) ");
		DESPESAS_NAO_PAGAS.append(" left join admspce14.epc_detalhe_tipo_documento dtd on ( dtd.sq_despesa = desp.sq_despesa) ");
		DESPESAS_NAO_PAGAS.append(" left join admspce14.tipo_documento tpd on (tpd.cd_tipo_documento = dtd.cd_tipo_documento) ");
		DESPESAS_NAO_PAGAS.append(" WHERE ");
		// The expression is repeated in WHERE because standard SQL does not let WHERE refer to a
		// select alias. Only positive balances remain, so fully paid or overpaid expenses are left
		// out.
		DESPESAS_NAO_PAGAS.append(" desp.VR_LANCAMENTO - (select ifnull(sum(parc.vr_parcelamento),0) from admspce14.EPC_PARCELAMENTO parc where ");
		DESPESAS_NAO_PAGAS.append(" parc.sq_despesa = desp.sq_despesa )  > 0 ");
		// Excludes the three codes that DESPESAS_DOACOES_TERCEIROS selects, so for one delivery
		// the two queries never list the same expense.
		DESPESAS_NAO_PAGAS.append(" and desp.cd_drd not in (20240000,20320000,30020000) ");
		DESPESAS_NAO_PAGAS.append(" and DESP.SQ_ENTREGA_PRESTACAO = #NUMEROENTREGA#");

	}
	

	static {
		
		// Uses the same joins as DESPESAS plus electoral unit, the good or service view and its
		// drd description. Installments again multiply rows, and a missing installment gives null
		// payment and account columns.
		DESPESAS_DOACOES_TERCEIROS.append(" SELECT ");
		DESPESAS_DOACOES_TERCEIROS.append(" desp.dt_lancamento as data_da_TRANSFERENCIA, ");
		DESPESAS_DOACOES_TERCEIROS.append(" dr.ds_drd as tipo, ");
		DESPESAS_DOACOES_TERCEIROS.append(" Nvl(pes.nr_cnpj, pes.nr_cpf) AS cpf_cnpj_receptor, ");
		// With a superior unit other than 'BR' the label is 'superior - name'; with superior 'BR'
		// or null it is 'name - sg_ue'. Example: superior 'SP' and name X give 'SP - X'.
		DESPESAS_DOACOES_TERCEIROS.append(" casewhen (eu.SG_UE_SUPERIOR is not null, casewhen (eu.SG_UE_SUPERIOR != 'BR', eu.sg_ue_superior||' - '||eu.NM_UE, eu.NM_UE||' - '||eu.sg_ue), eu.NM_UE||' - '||eu.sg_ue) as unidade_eleitoral, ");
		DESPESAS_DOACOES_TERCEIROS.append(" pes.NR_PARTIDO as Nr_DO_PARTIDO, ");
		DESPESAS_DOACOES_TERCEIROS.append(" pes.NR_CANDIDATO as Nr_DO_CANDIDATO, ");
		// Maps cargo codes 1 to 10 to office names; any other code, or null, yields null because
		// no default is given.
		DESPESAS_DOACOES_TERCEIROS.append(" decode( pes.CD_CARGO, '1','Presidente','2','Vice-Presidente','3','Governador','4','Vice-Governador','5','Senador','9','1º Suplente','10','2º Suplente','6','Deputado Federal','7','Deputado Estadual','8','Deputado Distrital') as candidatura, ");
		DESPESAS_DOACOES_TERCEIROS.append(" desp.NR_RECIBO_ELEITORAL, ");		
		DESPESAS_DOACOES_TERCEIROS.append(" pes.nm_pessoa as nome_do_RECEPTOR,  ");
		// Joins the good or service description to the drd description of its own code through
		// drdbs, a second alias of drd kept apart from dr.
		DESPESAS_DOACOES_TERCEIROS.append(" bs.DS_BEM_SERVICO || ' - ' || drdbs.ds_drd as DESCRICAO_DO_BEM_OU_SERVICO_A_SER_DOADO, ");
		DESPESAS_DOACOES_TERCEIROS.append(" desp.vr_lancamento as valor_TRANSFERENCIA,  ");
		DESPESAS_DOACOES_TERCEIROS.append(" Decode(parc.tp_fonte_origem, '1', 'Outros Recursos','0', 'Fundo Partidário') as ORIGEM_RECURSO,  ");
		DESPESAS_DOACOES_TERCEIROS.append(" ( select er.ds_especie_recurso from admspce14.especie_recurso er where er.cd_especie_recurso = parc.cd_especie_recurso) AS FORMA_TRANSFERENCIA,  ");
		DESPESAS_DOACOES_TERCEIROS.append(" cb.cd_compensacao as numero_banco,  ");
		DESPESAS_DOACOES_TERCEIROS.append(" Casewhen ((cb.dv_agencia ='' or cb.dv_agencia is null), Convert(cb.nr_agencia, VARCHAR), cb.nr_agencia||'-'||cb.dv_agencia) as numero_agencia,  ");
		DESPESAS_DOACOES_TERCEIROS.append(" Casewhen ((cb.dv_conta = '' or cb.dv_conta is null), Convert(cb.nr_conta, VARCHAR), cb.nr_conta||'-'||cb.dv_conta) as numero_Conta_Bancaria,  ");
		DESPESAS_DOACOES_TERCEIROS.append(" parc.nr_documento as NUMERO_DOCUMENTO_TRANSFERENCIA  ");
		DESPESAS_DOACOES_TERCEIROS.append(" FROM admspce14.epc_despesa desp  ");
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.epc_pessoa pes on (pes.sq_pessoa = desp.sq_pessoa_favorecido)  ");
		DESPESAS_DOACOES_TERCEIROS.append(" inner join admspce14.drd dr on (dr.cd_drd = desp.cd_drd)  ");
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.epc_detalhe_tipo_documento dtd on ( dtd.sq_despesa = desp.sq_despesa)  ");
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.tipo_documento tpd on (tpd.cd_tipo_documento = dtd.cd_tipo_documento)  ");
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.epc_parcelamento parc on (parc.sq_despesa = desp.sq_despesa)  ");
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.epc_conta_bancaria cb on (cb.sq_conta_bancaria = parc.sq_conta_banc_origem)  ");
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.UE eu on (eu.SG_UE = pes.SG_UE_PESSOA) ");		
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.VW_EPC_BEM_SERVICO_IMOBILIZADO bs on (bs.SQ_DESPESA = desp.SQ_DESPESA) ");
		DESPESAS_DOACOES_TERCEIROS.append(" left join admspce14.DRD drdbs on (drdbs.CD_DRD = bs.CD_DRD_BEM_SERVICO) ");
		// Only expenses under these three cd_drd codes are reported, each with recipient and
		// transfer data.
		DESPESAS_DOACOES_TERCEIROS.append(" where desp.cd_drd in (20240000,20320000,30020000) ");
		DESPESAS_DOACOES_TERCEIROS.append(" and DESP.SQ_ENTREGA_PRESTACAO = #NUMEROENTREGA#");
		

	}
}
