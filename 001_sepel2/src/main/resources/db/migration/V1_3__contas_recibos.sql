-- =====================================================================================
-- V1_3 - Contas bancárias, conciliação bancária e faixas de recibos eleitorais
-- Esquema ADMSPCE16 (o das consultas do código: ConsultasCSVConstantes, ExportacaoImportacaoHelper).
-- Convenções do transporte: tabela EPC_X tem chave SQ_X e sequência SQ_EPC_X.
--
--   ADMSPCE16.BANCO                       instituições financeiras (tabela de referência)
--   ADMSPCE16.EPC_CONTA_BANCARIA          contas bancárias da prestação (RepositorioContaBancaria)
--   ADMSPCE16.EPC_PESSOA_CONTA_BANCARIA   titulares de cada conta (EPC_PESSOA de V1_1__pessoa.sql, sem chave estrangeira)
--   ADMSPCE16.EPC_CONCILIACAO_BANCARIA    conciliação de uma conta eleitoral (RepositorioConciliacaoBancaria)
--   ADMSPCE16.EPC_DEBITO_CREDITO          débitos e créditos não lançados da conciliação
--   ADMSPCE16.EPC_FAIXA_RECIBO            faixas de recibos eleitorais (RepositorioFaixaRecibo)
-- ATIVACAO_RECIBO, lida e gravada por RepositorioFaixaRecibo, é criada em V1_2__entrega_prestacao.sql.
-- =====================================================================================

CREATE SCHEMA IF NOT EXISTS ADMSPCE16;

-- -------------------------------------------------------------------------------------
-- Instituições financeiras: CD_COMPENSACAO é o código de compensação (Banco.codigo).
-- -------------------------------------------------------------------------------------
CREATE TABLE ADMSPCE16.BANCO (
	CD_COMPENSACAO VARCHAR(3) NOT NULL,
	NM_BANCO VARCHAR(100) NOT NULL,
	CONSTRAINT PK_BANCO PRIMARY KEY (CD_COMPENSACAO)
);

INSERT INTO ADMSPCE16.BANCO (CD_COMPENSACAO, NM_BANCO) VALUES
	('001', 'BANCO DO BRASIL S.A.'),
	('033', 'BANCO SANTANDER (BRASIL) S.A.'),
	('041', 'BANCO DO ESTADO DO RIO GRANDE DO SUL S.A.'),
	('070', 'BRB - BANCO DE BRASÍLIA S.A.'),
	('104', 'CAIXA ECONÔMICA FEDERAL'),
	('237', 'BANCO BRADESCO S.A.'),
	('341', 'ITAÚ UNIBANCO S.A.'),
	('756', 'BANCO COOPERATIVO DO BRASIL S.A. - BANCOOB');

-- -------------------------------------------------------------------------------------
-- Contas bancárias. A chave SQ_CONTA_BANCARIA vem em segundo lugar (ExportacaoImportacaoHelper).
--   TP_CONTA_BANCARIA  nome do TipoContaBancariaEnum: NORMAL (de terceiros), ELEITORAL (de campanha),
--                      SOBRA_CAMPANHA
--   TP_FONTE_ORIGEM    código do TipoFonteOrigemEnum: '0' Fundo Partidário, '1' Outros Recursos,
--                      '2' Fundo Especial (FEFC), '9' Não informado
--   ST_CONJUNTA        'S'/'N'
-- Uma conta (banco, agência e número, sem os DVs) só entra uma vez em cada prestação.
-- UK_CONTA_BANCARIA e FK_CONTA_BANCARIA_BANCO são os nomes que ServicoContaBancaria reconhece nas mensagens.
-- -------------------------------------------------------------------------------------
CREATE SEQUENCE ADMSPCE16.SQ_EPC_CONTA_BANCARIA START WITH 1;

CREATE TABLE ADMSPCE16.EPC_CONTA_BANCARIA (
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	SQ_CONTA_BANCARIA BIGINT NOT NULL,
	CD_COMPENSACAO VARCHAR(3) NOT NULL,
	NR_AGENCIA BIGINT NOT NULL,
	DV_AGENCIA VARCHAR(2),
	NR_CONTA BIGINT NOT NULL,
	DV_CONTA VARCHAR(2),
	DT_ABERTURA DATE,
	TP_CONTA_BANCARIA VARCHAR(20) DEFAULT 'NORMAL' NOT NULL,
	TP_FONTE_ORIGEM CHAR(1),
	ST_CONJUNTA CHAR(1) DEFAULT 'N' NOT NULL,
	CONSTRAINT PK_EPC_CONTA_BANCARIA PRIMARY KEY (SQ_CONTA_BANCARIA),
	CONSTRAINT FK_CONTA_BANCARIA_BANCO FOREIGN KEY (CD_COMPENSACAO) REFERENCES ADMSPCE16.BANCO (CD_COMPENSACAO),
	CONSTRAINT UK_CONTA_BANCARIA UNIQUE (SQ_ENTREGA_PRESTACAO, CD_COMPENSACAO, NR_AGENCIA, NR_CONTA)
);

CREATE INDEX ADMSPCE16.IX_EPC_CONTA_BANCARIA_ENPR ON ADMSPCE16.EPC_CONTA_BANCARIA (SQ_ENTREGA_PRESTACAO);

-- Titulares das contas (pessoas de EPC_PESSOA).
CREATE TABLE ADMSPCE16.EPC_PESSOA_CONTA_BANCARIA (
	SQ_CONTA_BANCARIA BIGINT NOT NULL,
	SQ_PESSOA_TITULAR BIGINT NOT NULL,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	CONSTRAINT PK_EPC_PESSOA_CONTA_BANCARIA PRIMARY KEY (SQ_CONTA_BANCARIA, SQ_PESSOA_TITULAR),
	CONSTRAINT FK_PESSOA_CONTA_BANCARIA_CONTA FOREIGN KEY (SQ_CONTA_BANCARIA) REFERENCES ADMSPCE16.EPC_CONTA_BANCARIA (SQ_CONTA_BANCARIA)
);

CREATE INDEX ADMSPCE16.IX_EPC_PESSOA_CONTA_BANC_TIT ON ADMSPCE16.EPC_PESSOA_CONTA_BANCARIA (SQ_PESSOA_TITULAR);

-- -------------------------------------------------------------------------------------
-- Conciliação bancária de uma conta (uma por conta) e seus débitos/créditos.
--   TP_DEBITO_CREDITO  'D' débito (TipoLancamentoEnum.DESPESA), 'C' crédito (TipoLancamentoEnum.RECEITA)
-- -------------------------------------------------------------------------------------
CREATE SEQUENCE ADMSPCE16.SQ_EPC_CONCILIACAO_BANCARIA START WITH 1;

CREATE TABLE ADMSPCE16.EPC_CONCILIACAO_BANCARIA (
	SQ_CONCILIACAO_BANCARIA BIGINT NOT NULL,
	SQ_CONTA_BANCARIA BIGINT NOT NULL,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	DT_CONCILIACAO DATE,
	VR_SALDO DECIMAL(15,2),
	VR_TOTAL_CREDITO DECIMAL(15,2),
	VR_TOTAL_DEBITO DECIMAL(15,2),
	VR_SALDO_APURADO DECIMAL(15,2),
	VR_SALDO_DRD DECIMAL(15,2),
	VR_SALDO_APURADO_ACUMULADO DECIMAL(15,2),
	CONSTRAINT PK_EPC_CONCILIACAO_BANCARIA PRIMARY KEY (SQ_CONCILIACAO_BANCARIA),
	CONSTRAINT UK_CONCILIACAO_BANCARIA_CONTA UNIQUE (SQ_CONTA_BANCARIA),
	CONSTRAINT FK_CONCILIACAO_BANCARIA_CONTA FOREIGN KEY (SQ_CONTA_BANCARIA) REFERENCES ADMSPCE16.EPC_CONTA_BANCARIA (SQ_CONTA_BANCARIA)
);

CREATE SEQUENCE ADMSPCE16.SQ_EPC_DEBITO_CREDITO START WITH 1;

CREATE TABLE ADMSPCE16.EPC_DEBITO_CREDITO (
	SQ_DEBITO_CREDITO BIGINT NOT NULL,
	SQ_CONCILIACAO_BANCARIA BIGINT NOT NULL,
	SQ_ENTREGA_PRESTACAO BIGINT,
	DS_DEBITO_CREDITO VARCHAR(255),
	TP_DEBITO_CREDITO CHAR(1) NOT NULL,
	VR_DEBITO_CREDITO DECIMAL(15,2) NOT NULL,
	CONSTRAINT PK_EPC_DEBITO_CREDITO PRIMARY KEY (SQ_DEBITO_CREDITO),
	CONSTRAINT FK_DEBITO_CREDITO_CONCILIACAO FOREIGN KEY (SQ_CONCILIACAO_BANCARIA) REFERENCES ADMSPCE16.EPC_CONCILIACAO_BANCARIA (SQ_CONCILIACAO_BANCARIA)
);

-- -------------------------------------------------------------------------------------
-- Faixas de recibos eleitorais. Número de um recibo: NR_PREFIXO + número com 6 dígitos
-- (entre NR_INICIO e NR_FIM) + letra da origem ('E' SPCE, 'A' SPCA), ex.: o recibo 10 de uma faixa eleitoral termina em 000010E.
--   TP_ORIGEM  código do ReciboOrigemEnum em enum.properties: 'E' SPCE, 'A' SPCA
--   ST_ATIVO   'S' ativa, 'N' bloqueada (prefixo diferente do atual do prestador)
-- -------------------------------------------------------------------------------------
CREATE SEQUENCE ADMSPCE16.SQ_EPC_FAIXA_RECIBO START WITH 1;

CREATE TABLE ADMSPCE16.EPC_FAIXA_RECIBO (
	SQ_FAIXA_RECIBO BIGINT NOT NULL,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	NR_PREFIXO VARCHAR(20) NOT NULL,
	NR_INICIO BIGINT NOT NULL,
	NR_FIM BIGINT NOT NULL,
	NR_RECIBO_ATUAL BIGINT,
	TP_ORIGEM CHAR(1) DEFAULT 'E' NOT NULL,
	ST_ATIVO CHAR(1) DEFAULT 'S' NOT NULL,
	SQ_PRESTADOR_CONTA_JE BIGINT,
	CONSTRAINT PK_EPC_FAIXA_RECIBO PRIMARY KEY (SQ_FAIXA_RECIBO)
);

CREATE INDEX ADMSPCE16.IX_EPC_FAIXA_RECIBO_ENPR ON ADMSPCE16.EPC_FAIXA_RECIBO (SQ_ENTREGA_PRESTACAO);
