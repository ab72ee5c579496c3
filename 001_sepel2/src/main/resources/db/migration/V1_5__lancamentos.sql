-- =====================================================================================
-- V1_5 - Lançamentos: receitas e despesas da prestação de contas
-- Tabelas no esquema ADMSPCE16, como nas consultas do código (ConsultasCSVConstantes,
-- ExportacaoImportacaoHelper, EntregaDumpper):
--   ADMSPCE16.EPC_RECEITA   receitas (doações recebidas, RONI, rendimentos de aplicações,
--                           comercialização de bens/eventos, financiamento coletivo, internet)
--   ADMSPCE16.EPC_DESPESA   despesas (despesas contratadas, doações a terceiros, movimentação
--                           de recursos, devoluções)
-- As chaves vêm das sequências SQ_EPC_RECEITA e SQ_EPC_DESPESA (nome "SQ_" + tabela, usado por
-- ExportacaoImportacaoHelper.importarCriarChaves ao importar uma prestação).
-- Tabelas auxiliares (DRD, ESPECIE_RECURSO, EPC_PARCELAMENTO, EPC_BEM_SERVICO,
-- EPC_DETALHE_TIPO_DOCUMENTO, EPC_PESSOA_RATEIO, EPC_DESPESA_PES_CONSELHO...) estão em V1_4.
-- =====================================================================================

CREATE SCHEMA IF NOT EXISTS ADMSPCE16;

CREATE SEQUENCE ADMSPCE16.SQ_EPC_RECEITA START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_DESPESA START WITH 1 INCREMENT BY 1;

-- -------------------------------------------------------------------------------------
-- Receitas
--   TP_LANCAMENTO       'R' receita, 'N' recurso de origem não identificada (RONI)
--   TP_FONTE_ORIGEM     código de TipoFonteOrigemEnum: '0' Fundo Partidário, '1' Outros
--                       Recursos, '2' FEFC, '9' não informado
--   CD_ESPECIE_RECURSO  espécie do recurso (ESPECIE_RECURSO); '2' = estimado
--   DS_ESPECIE_RECURSO_OUTROS    descrição de "outros títulos de crédito"
--   DS_ESPECIE_RECURSO_ESTIMADO  descrição do recurso estimável; ST_SOMENTE_DESCRICAO 'S'
--                       quando o estimável é só descrito (sem bens/serviços)
--   SQ_DESPESA_DEVOLUCAO  despesa que devolveu esta receita (devolução de receitas)
--   SQ_DESPESA_TAXA     despesa da taxa de administração (financiamento coletivo)
--   SQ_ARQUIVO          arquivo importado de onde veio (financiamento coletivo/internet)
--   SQ_EVENTO           evento (comercialização de bens ou realização de eventos)
-- -------------------------------------------------------------------------------------
CREATE TABLE ADMSPCE16.EPC_RECEITA (
	SQ_RECEITA BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_RECEITA) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	CD_DRD VARCHAR(8) NOT NULL,
	TP_LANCAMENTO CHAR(1) DEFAULT 'R' NOT NULL,
	DT_LANCAMENTO DATE,
	VR_LANCAMENTO DECIMAL(15, 2),
	DS_LANCAMENTO VARCHAR(500),
	NR_RECIBO_ELEITORAL VARCHAR(21),
	NR_NOTA_FISCAL_RECIBO VARCHAR(60),
	SQ_PESSOA_DOADOR BIGINT,
	CD_ESPECIE_RECURSO VARCHAR(2),
	TP_FONTE_ORIGEM VARCHAR(1),
	SQ_CONTA_BANC_ORIGEM BIGINT,
	SQ_CONTA_BANC_DESTINO BIGINT,
	NR_DOCUMENTO VARCHAR(50),
	NR_AUTORIZACAO VARCHAR(50),
	DS_ESPECIE_RECURSO_OUTROS VARCHAR(255),
	DS_ESPECIE_RECURSO_ESTIMADO VARCHAR(500),
	ST_SOMENTE_DESCRICAO CHAR(1) DEFAULT 'N' NOT NULL,
	CD_DRD_ESTIMADO VARCHAR(8),
	DT_APLICACAO DATE,
	VR_APLICADO DECIMAL(15, 2),
	ST_EMPRESTIMO CHAR(1) DEFAULT 'N' NOT NULL,
	NR_HASH VARCHAR(64),
	SQ_DESPESA_DEVOLUCAO BIGINT,
	SQ_DESPESA_TAXA BIGINT,
	DT_DEVOLUCAO DATE,
	VR_TAXA_ADMINISTRACAO DECIMAL(15, 2),
	SQ_ARQUIVO BIGINT,
	SQ_EVENTO BIGINT
);
CREATE INDEX ADMSPCE16.IX_RECEITA_ENTREGA ON ADMSPCE16.EPC_RECEITA (SQ_ENTREGA_PRESTACAO, CD_DRD);
CREATE INDEX ADMSPCE16.IX_RECEITA_DOADOR ON ADMSPCE16.EPC_RECEITA (SQ_PESSOA_DOADOR);
CREATE INDEX ADMSPCE16.IX_RECEITA_RECIBO ON ADMSPCE16.EPC_RECEITA (NR_RECIBO_ELEITORAL);

-- -------------------------------------------------------------------------------------
-- Despesas
--   TP_LANCAMENTO         'D' despesa
--   SQ_PESSOA_FAVORECIDO  fornecedor (ou candidato/partido que recebeu a doação a terceiros)
--   TP_PESSOA_FAVORECIDO  código de TipoPessoaEnum (PF, PJ, CA, DP...)
--   QT_PARCELA            quantidade de pagamentos previstos
--   CD_DRD_ESTIMADO       natureza do bem/serviço estimável (doações a terceiros estimadas)
-- Pagamentos: EPC_PARCELAMENTO; documento fiscal: EPC_DETALHE_TIPO_DOCUMENTO;
-- bens e serviços: EPC_BEM_SERVICO; evento: EPC_EVENTO_DESPESA (V1_4).
-- -------------------------------------------------------------------------------------
CREATE TABLE ADMSPCE16.EPC_DESPESA (
	SQ_DESPESA BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_DESPESA) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	CD_DRD VARCHAR(8) NOT NULL,
	TP_LANCAMENTO CHAR(1) DEFAULT 'D' NOT NULL,
	DT_LANCAMENTO DATE,
	VR_LANCAMENTO DECIMAL(15, 2),
	DS_LANCAMENTO VARCHAR(500),
	NR_RECIBO_ELEITORAL VARCHAR(21),
	NR_NOTA_FISCAL_RECIBO VARCHAR(60),
	SQ_PESSOA_FAVORECIDO BIGINT,
	TP_PESSOA_FAVORECIDO VARCHAR(2),
	QT_PARCELA INT DEFAULT 0 NOT NULL,
	CD_DRD_ESTIMADO VARCHAR(8)
);
CREATE INDEX ADMSPCE16.IX_DESPESA_ENTREGA ON ADMSPCE16.EPC_DESPESA (SQ_ENTREGA_PRESTACAO, CD_DRD);
CREATE INDEX ADMSPCE16.IX_DESPESA_FAVORECIDO ON ADMSPCE16.EPC_DESPESA (SQ_PESSOA_FAVORECIDO);
CREATE INDEX ADMSPCE16.IX_DESPESA_RECIBO ON ADMSPCE16.EPC_DESPESA (NR_RECIBO_ELEITORAL);
