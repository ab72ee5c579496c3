-- =====================================================================================
-- V1_1 - Pessoas, endereços, membros e unidades eleitorais
-- Todas as tabelas ficam no esquema ADMSPCE16 (o mesmo que as consultas do código usam,
-- p.ex. ConsultasCSVConstantes e ExportacaoImportacaoHelper).
--
-- Tabelas de referência:
--   ADMSPCE16.UE               SG_UE, NM_UE, SG_UE_SUPERIOR ('BR' para as UFs), ST_CAPITAL ('S'/'N'),
--                              DS_FAIXAS_CEP ("inicio,fim;inicio,fim"), QT_ELEITORES
--   ADMSPCE16.TIPO_LOGRADOURO  CD_TIPO_LOGRADOURO, DS_TIPO_LOGRADOURO
--   ADMSPCE16.FUNCAO_MEMBRO    CD_FUNCAO, DS_FUNCAO (funções dos membros: Funcao.PRESIDENTE = '0' ...)
-- Tabelas da prestação:
--   ADMSPCE16.EPC_PESSOA       uma linha por pessoa de uma entrega (SQ_ENTREGA_PRESTACAO);
--                              TP_PESSOA: PF, PJ, CA (candidato, também vice/suplente), DP, CF;
--                              ST_PRESTADOR_CONTA = 1 no prestador de contas da entrega (14ª coluna: posição que
--                              AbstractValidadorPrestacao.CAMPO_EH_PRESTADOR_CONTA lê no dump.EPC_PESSOA);
--                              SQ_PESSOA_PRESTADOR: no vice/suplente, o candidato titular.
--   ADMSPCE16.EPC_ENDERECO     chave SQ_PESSOA, SQ_ENTREGA_PRESTACAO, TP_ENDERECO
--                              (TipoEnderecoEnum: 'P' padrão, 'Q' qualificação, 'M' membro)
--   ADMSPCE16.EPC_ADM_FIN_MEMBRO        membros (presidente, tesoureiro, advogado...): SQ_PESSOA_MEMBRO
--   ADMSPCE16.EPC_ADM_FIN_MEMBRO_PARTE  advogado (SQ_ADM_FIN_MEMBRO) vinculado a uma parte: o prestador
--                              ou candidato (SQ_PESSOA) ou um membro representante (SQ_ADM_FIN_MEMBRO_PRESIDENTE)
-- Sequências SQ_EPC_<tabela> (nome que ExportacaoImportacaoHelper usa na importação).
-- =====================================================================================

CREATE SCHEMA IF NOT EXISTS ADMSPCE16;

-- -------------------------------------------------------------------------------------
-- Unidades eleitorais: o Brasil, as UFs e os municípios (capitais)
-- -------------------------------------------------------------------------------------
CREATE TABLE ADMSPCE16.UE (
	SG_UE				VARCHAR(5)		NOT NULL,
	NM_UE				VARCHAR(100)	NOT NULL,
	SG_UE_SUPERIOR		VARCHAR(5),
	ST_CAPITAL			CHAR(1)			DEFAULT 'N' NOT NULL,
	DS_FAIXAS_CEP		VARCHAR(500),
	QT_ELEITORES		BIGINT,
	CONSTRAINT PK_UE PRIMARY KEY (SG_UE)
);

CREATE TABLE ADMSPCE16.TIPO_LOGRADOURO (
	CD_TIPO_LOGRADOURO	VARCHAR(5)		NOT NULL,
	DS_TIPO_LOGRADOURO	VARCHAR(60)		NOT NULL,
	CONSTRAINT PK_TIPO_LOGRADOURO PRIMARY KEY (CD_TIPO_LOGRADOURO)
);

CREATE TABLE ADMSPCE16.FUNCAO_MEMBRO (
	CD_FUNCAO			VARCHAR(2)		NOT NULL,
	DS_FUNCAO			VARCHAR(60)		NOT NULL,
	CONSTRAINT PK_FUNCAO_MEMBRO PRIMARY KEY (CD_FUNCAO)
);

-- -------------------------------------------------------------------------------------
-- Pessoas da prestação
-- -------------------------------------------------------------------------------------
CREATE SEQUENCE IF NOT EXISTS ADMSPCE16.SQ_EPC_PESSOA START WITH 1;

CREATE TABLE ADMSPCE16.EPC_PESSOA (
	SQ_PESSOA						BIGINT			NOT NULL,
	SQ_ENTREGA_PRESTACAO			BIGINT			NOT NULL,
	TP_PESSOA						VARCHAR(2)		NOT NULL,
	NM_PESSOA						VARCHAR(255),
	NR_CPF							VARCHAR(11),
	NR_CNPJ							VARCHAR(14),
	NR_TITULO_ELEITOR				VARCHAR(12),
	NR_CRC							VARCHAR(20),
	NR_OAB							VARCHAR(20),
	SG_UE_PESSOA					VARCHAR(5),
	NR_PARTIDO						VARCHAR(3),
	CD_CARGO						VARCHAR(3),
	NR_CANDIDATO					INTEGER,
	ST_PRESTADOR_CONTA				SMALLINT		DEFAULT 0 NOT NULL,
	CD_ORGAO						VARCHAR(3),
	NR_CPF_PRESIDENTE				VARCHAR(11),
	NR_TITULO_ELEITOR_PRESIDENTE	VARCHAR(12),
	ST_SITUACAO						CHAR(1),
	SQ_PESSOA_PRESTADOR				BIGINT,
	SQ_PRESTADOR_CONTA_JE			BIGINT,
	CONSTRAINT PK_EPC_PESSOA PRIMARY KEY (SQ_PESSOA),
	CONSTRAINT CK_EPC_PESSOA_TP CHECK (TP_PESSOA IN ('PF', 'PJ', 'CA', 'DP', 'CF'))
);

CREATE INDEX IX_EPC_PESSOA_ENTREGA ON ADMSPCE16.EPC_PESSOA (SQ_ENTREGA_PRESTACAO);
CREATE INDEX IX_EPC_PESSOA_CPF ON ADMSPCE16.EPC_PESSOA (NR_CPF);
CREATE INDEX IX_EPC_PESSOA_CNPJ ON ADMSPCE16.EPC_PESSOA (NR_CNPJ);

CREATE TABLE ADMSPCE16.EPC_ENDERECO (
	SQ_PESSOA						BIGINT			NOT NULL,
	SQ_ENTREGA_PRESTACAO			BIGINT			NOT NULL,
	TP_ENDERECO						CHAR(1)			NOT NULL,
	CD_TIPO_LOGRADOURO				VARCHAR(5),
	DS_LOGRADOURO					VARCHAR(255),
	NR_LOGRADOURO					VARCHAR(10),
	DS_COMPLEMENTO					VARCHAR(100),
	NM_BAIRRO						VARCHAR(100),
	NR_CEP							VARCHAR(8),
	SG_UE							VARCHAR(5),
	NR_TELEFONE						VARCHAR(15),
	NR_CELULAR						VARCHAR(15),
	NR_FAX							VARCHAR(15),
	DS_EMAIL						VARCHAR(100),
	CONSTRAINT PK_EPC_ENDERECO PRIMARY KEY (SQ_PESSOA, SQ_ENTREGA_PRESTACAO, TP_ENDERECO),
	CONSTRAINT FK_EPC_ENDERECO_PESSOA FOREIGN KEY (SQ_PESSOA) REFERENCES ADMSPCE16.EPC_PESSOA (SQ_PESSOA)
		ON DELETE CASCADE
);

-- -------------------------------------------------------------------------------------
-- Membros (administração financeira) e vinculação de advogados às partes
-- -------------------------------------------------------------------------------------
CREATE SEQUENCE IF NOT EXISTS ADMSPCE16.SQ_EPC_ADM_FIN_MEMBRO START WITH 1;

CREATE TABLE ADMSPCE16.EPC_ADM_FIN_MEMBRO (
	SQ_ADM_FIN_MEMBRO				BIGINT			NOT NULL,
	SQ_ENTREGA_PRESTACAO			BIGINT			NOT NULL,
	SQ_PESSOA_MEMBRO				BIGINT			NOT NULL,
	CD_FUNCAO						VARCHAR(2)		NOT NULL,
	DS_FUNCAO_OUTRA					VARCHAR(100),
	DT_GESTAO_INICIO				DATE,
	DT_GESTAO_FIM					DATE,
	NR_CNPJ							VARCHAR(14),
	NR_REGISTRO_CONSELHO			VARCHAR(20),
	CONSTRAINT PK_EPC_ADM_FIN_MEMBRO PRIMARY KEY (SQ_ADM_FIN_MEMBRO),
	CONSTRAINT FK_EPC_ADM_FIN_MEMBRO_PESSOA FOREIGN KEY (SQ_PESSOA_MEMBRO) REFERENCES ADMSPCE16.EPC_PESSOA (SQ_PESSOA),
	CONSTRAINT FK_EPC_ADM_FIN_MEMBRO_FUNCAO FOREIGN KEY (CD_FUNCAO) REFERENCES ADMSPCE16.FUNCAO_MEMBRO (CD_FUNCAO)
);

CREATE INDEX IX_EPC_ADM_FIN_MEMBRO_ENTREGA ON ADMSPCE16.EPC_ADM_FIN_MEMBRO (SQ_ENTREGA_PRESTACAO);

CREATE SEQUENCE IF NOT EXISTS ADMSPCE16.SQ_EPC_ADM_FIN_MEMBRO_PARTE START WITH 1;

CREATE TABLE ADMSPCE16.EPC_ADM_FIN_MEMBRO_PARTE (
	SQ_ADM_FIN_MEMBRO_PARTE			BIGINT			NOT NULL,
	SQ_ENTREGA_PRESTACAO			BIGINT			NOT NULL,
	SQ_ADM_FIN_MEMBRO				BIGINT			NOT NULL,
	SQ_PESSOA						BIGINT,
	SQ_ADM_FIN_MEMBRO_PRESIDENTE	BIGINT,
	CONSTRAINT PK_EPC_ADM_FIN_MEMBRO_PARTE PRIMARY KEY (SQ_ADM_FIN_MEMBRO_PARTE),
	CONSTRAINT FK_EPC_ADM_FIN_MEMBRO_PARTE_ADV FOREIGN KEY (SQ_ADM_FIN_MEMBRO)
		REFERENCES ADMSPCE16.EPC_ADM_FIN_MEMBRO (SQ_ADM_FIN_MEMBRO),
	CONSTRAINT FK_EPC_ADM_FIN_MEMBRO_PARTE_MEM FOREIGN KEY (SQ_ADM_FIN_MEMBRO_PRESIDENTE)
		REFERENCES ADMSPCE16.EPC_ADM_FIN_MEMBRO (SQ_ADM_FIN_MEMBRO),
	CONSTRAINT FK_EPC_ADM_FIN_MEMBRO_PARTE_PES FOREIGN KEY (SQ_PESSOA)
		REFERENCES ADMSPCE16.EPC_PESSOA (SQ_PESSOA),
	CONSTRAINT CK_EPC_ADM_FIN_MEMBRO_PARTE CHECK (SQ_PESSOA IS NOT NULL OR SQ_ADM_FIN_MEMBRO_PRESIDENTE IS NOT NULL)
);

-- =====================================================================================
-- Dados de referência
-- =====================================================================================
INSERT INTO ADMSPCE16.FUNCAO_MEMBRO (CD_FUNCAO, DS_FUNCAO) VALUES
	('0', 'Presidente'),
	('1', 'Tesoureiro'),
	('2', 'Administrador Financeiro'),
	('3', 'Advogado'),
	('4', 'Contador'),
	('9', 'Outros');

INSERT INTO ADMSPCE16.TIPO_LOGRADOURO (CD_TIPO_LOGRADOURO, DS_TIPO_LOGRADOURO) VALUES
	('AL', 'Alameda'),
	('AV', 'Avenida'),
	('EST', 'Estrada'),
	('PC', 'Praça'),
	('Q', 'Quadra'),
	('R', 'Rua'),
	('ROD', 'Rodovia'),
	('SQ', 'Superquadra'),
	('TV', 'Travessa');

INSERT INTO ADMSPCE16.UE (SG_UE, NM_UE, SG_UE_SUPERIOR, ST_CAPITAL, DS_FAIXAS_CEP, QT_ELEITORES) VALUES
	('BR', 'Brasil', NULL, 'N', NULL, NULL),
	('AC', 'Acre', 'BR', 'N', NULL, NULL),
	('AL', 'Alagoas', 'BR', 'N', NULL, NULL),
	('AM', 'Amazonas', 'BR', 'N', NULL, NULL),
	('AP', 'Amapá', 'BR', 'N', NULL, NULL),
	('BA', 'Bahia', 'BR', 'N', NULL, NULL),
	('CE', 'Ceará', 'BR', 'N', NULL, NULL),
	('DF', 'Distrito Federal', 'BR', 'N', NULL, NULL),
	('ES', 'Espírito Santo', 'BR', 'N', NULL, NULL),
	('GO', 'Goiás', 'BR', 'N', NULL, NULL),
	('MA', 'Maranhão', 'BR', 'N', NULL, NULL),
	('MG', 'Minas Gerais', 'BR', 'N', NULL, NULL),
	('MS', 'Mato Grosso do Sul', 'BR', 'N', NULL, NULL),
	('MT', 'Mato Grosso', 'BR', 'N', NULL, NULL),
	('PA', 'Pará', 'BR', 'N', NULL, NULL),
	('PB', 'Paraíba', 'BR', 'N', NULL, NULL),
	('PE', 'Pernambuco', 'BR', 'N', NULL, NULL),
	('PI', 'Piauí', 'BR', 'N', NULL, NULL),
	('PR', 'Paraná', 'BR', 'N', NULL, NULL),
	('RJ', 'Rio de Janeiro', 'BR', 'N', NULL, NULL),
	('RN', 'Rio Grande do Norte', 'BR', 'N', NULL, NULL),
	('RO', 'Rondônia', 'BR', 'N', NULL, NULL),
	('RR', 'Roraima', 'BR', 'N', NULL, NULL),
	('RS', 'Rio Grande do Sul', 'BR', 'N', NULL, NULL),
	('SC', 'Santa Catarina', 'BR', 'N', NULL, NULL),
	('SE', 'Sergipe', 'BR', 'N', NULL, NULL),
	('SP', 'São Paulo', 'BR', 'N', NULL, NULL),
	('TO', 'Tocantins', 'BR', 'N', NULL, NULL);

-- Capitais (códigos de UF.getCodigoCapital) e as faixas de CEP das que têm faixa própria;
-- sem faixa, o CEP é conferido pelas faixas da UF (ValidadorUtils.isCEPValido).
INSERT INTO ADMSPCE16.UE (SG_UE, NM_UE, SG_UE_SUPERIOR, ST_CAPITAL, DS_FAIXAS_CEP, QT_ELEITORES) VALUES
	('01392', 'Rio Branco', 'AC', 'S', NULL, 280000),
	('27855', 'Maceió', 'AL', 'S', NULL, 650000),
	('02550', 'Manaus', 'AM', 'S', NULL, 1450000),
	('06050', 'Macapá', 'AP', 'S', NULL, 300000),
	('38490', 'Salvador', 'BA', 'S', '40000000,42599999', 1950000),
	('13897', 'Fortaleza', 'CE', 'S', '60000000,61599999', 1750000),
	('97012', 'Brasília', 'DF', 'S', '70000000,72799999;73000000,73699999', 2100000),
	('57053', 'Vitória', 'ES', 'S', NULL, 270000),
	('93734', 'Goiânia', 'GO', 'S', NULL, 1000000),
	('09210', 'São Luís', 'MA', 'S', NULL, 700000),
	('41238', 'Belo Horizonte', 'MG', 'S', '30000000,31999999', 1950000),
	('90514', 'Campo Grande', 'MS', 'S', NULL, 600000),
	('90670', 'Cuiabá', 'MT', 'S', NULL, 420000),
	('04278', 'Belém', 'PA', 'S', NULL, 1050000),
	('20516', 'João Pessoa', 'PB', 'S', NULL, 550000),
	('25313', 'Recife', 'PE', 'S', '50000000,52999999', 1150000),
	('12190', 'Teresina', 'PI', 'S', NULL, 600000),
	('75353', 'Curitiba', 'PR', 'S', '80000000,82999999', 1350000),
	('60011', 'Rio de Janeiro', 'RJ', 'S', '20000000,23799999', 4900000),
	('17612', 'Natal', 'RN', 'S', NULL, 560000),
	('00035', 'Porto Velho', 'RO', 'S', NULL, 330000),
	('03018', 'Boa Vista', 'RR', 'S', NULL, 270000),
	('88013', 'Porto Alegre', 'RS', 'S', '90000000,91999999', 1100000),
	('81051', 'Florianópolis', 'SC', 'S', NULL, 360000),
	('31054', 'Aracaju', 'SE', 'S', NULL, 450000),
	('71072', 'São Paulo', 'SP', 'S', '01000000,05999999;08000000,08499999', 9300000),
	('73440', 'Palmas', 'TO', 'S', NULL, 200000);
