-- =====================================================================================
-- V1_4 - DRD e tabelas auxiliares dos lançamentos
-- Todas as tabelas ficam no esquema ADMSPCE16 (o mesmo que as consultas do código usam,
-- p.ex. ConsultasCSVConstates e ExportacaoImportacaoHelper).
--
-- Tabelas de referência (com as linhas de que os lançamentos precisam):
--   ADMSPCE16.DRD                     CD_DRD, DS_DRD, TP_DRD ('R' receita, 'D' despesa), ...
--   ADMSPCE16.ESPECIE_RECURSO         CD_ESPECIE_RECURSO, DS_ESPECIE_RECURSO, ST_EXIGE_CONTA_BANCARIA
--   ADMSPCE16.DRD_ESPECIE_RECURSO     CD_DRD, CD_ESPECIE_RECURSO (espécies aceitas por DRD)
--   ADMSPCE16.TIPO_DOCUMENTO, MODELO_DOCUMENTO, TIPO_BEM, FONTE_AVALIACAO, AEROPORTO,
--   ADMSPCE16.TIPO_ARQUIVO_COMPROVANTE
-- Tabelas da prestação: EPC_EVENTO, EPC_EVENTO_DESPESA, EPC_PARCELAMENTO, EPC_PESSOA_RATEIO,
--   EPC_BEM_SERVICO (e a visão VW_EPC_BEM_SERVICO_IMOBILIZADO), EPC_TRECHO, EPC_PASSAGEIRO,
--   EPC_DETALHE_TIPO_DOCUMENTO, EPC_DESPESA_PES_CONSELHO, EPC_LANCAMENTO_FAVORITO,
--   EPC_ARQUIVO, EPC_ARQUIVO_COMPROVANTE, EPC_ITEM_ARQ_COMPROVANTE.
-- =====================================================================================

CREATE SCHEMA IF NOT EXISTS ADMSPCE16;

-- -------------------------------------------------------------------------------------
-- DRD: Demonstrativo de Receitas e Despesas (tipos de receita e de despesa)
--   TP_DRD              'R' receita, 'D' despesa
--   ST_CONSOLIDADORA    'S' quando a DRD agrupa outras (CD_DRD_CONSOLIDADORA das filhas)
--   TP_GRUPO            onde a DRD é oferecida:
--                         'O' caixas de seleção comuns (Doações Recebidas / Despesas)
--                         'E' comercialização de bens ou realização de eventos
--                         'A' rendimentos de aplicações financeiras
--                         'T' doações a terceiros
--                         'M' movimentação de recursos (fundo de caixa, transferência entre contas)
--                         'V' devoluções
--                         'X' lançada pelo sistema (não aparece em caixas de seleção)
--   ST_RECEITA_EVENTO   'S' tipo de receita aceito nas receitas de um evento
--   ST_ESTIMAVEL        'S' tipo de despesa que admite recursos estimáveis (natureza do bem/serviço)
--   TP_PRESTADOR        'T' todos, 'C' só candidato, 'D' só direção partidária
-- -------------------------------------------------------------------------------------
CREATE TABLE ADMSPCE16.DRD (
	CD_DRD VARCHAR(8) NOT NULL PRIMARY KEY,
	DS_DRD VARCHAR(255) NOT NULL,
	TP_DRD CHAR(1) NOT NULL,
	CD_IMPRESSAO VARCHAR(12),
	ST_CONSOLIDADORA CHAR(1) DEFAULT 'N' NOT NULL,
	CD_DRD_CONSOLIDADORA VARCHAR(8),
	TP_GRUPO CHAR(1) DEFAULT 'O' NOT NULL,
	ST_RECEITA_EVENTO CHAR(1) DEFAULT 'N' NOT NULL,
	ST_ESTIMAVEL CHAR(1) DEFAULT 'N' NOT NULL,
	TP_PRESTADOR CHAR(1) DEFAULT 'T' NOT NULL,
	NR_ORDEM INT DEFAULT 0 NOT NULL
);

-- Receitas
INSERT INTO ADMSPCE16.DRD (CD_DRD, DS_DRD, TP_DRD, ST_CONSOLIDADORA, CD_DRD_CONSOLIDADORA, TP_GRUPO, ST_RECEITA_EVENTO, TP_PRESTADOR, NR_ORDEM) VALUES
('10010100', 'Recursos próprios', 'R', 'N', NULL, 'O', 'S', 'C', 10),
('10010200', 'Recursos de pessoas físicas', 'R', 'N', NULL, 'O', 'S', 'T', 20),
('10010300', 'Recursos de pessoas jurídicas', 'R', 'N', NULL, 'X', 'N', 'T', 30),
('10010400', 'Doações pela Internet', 'R', 'N', NULL, 'O', 'N', 'T', 40),
('10020000', 'Recursos de partido político', 'R', 'S', NULL, 'O', 'N', 'T', 50),
('10020001', 'Recursos de partido político - Fundo Partidário', 'R', 'N', '10020000', 'X', 'N', 'T', 51),
('10020002', 'Recursos de partido político - Outros Recursos', 'R', 'N', '10020000', 'X', 'N', 'T', 52),
('10020003', 'Recursos de partido político - Fundo Especial de Financiamento de Campanha', 'R', 'N', '10020000', 'X', 'N', 'T', 53),
('10020500', 'Recursos de financiamento coletivo', 'R', 'N', NULL, 'O', 'N', 'T', 55),
('10030000', 'Outras receitas', 'R', 'S', NULL, 'X', 'N', 'T', 60),
('10030100', 'Comercialização de bens ou realização de eventos', 'R', 'S', '10030000', 'E', 'S', 'T', 61),
('10030101', 'Comercialização de bens ou realização de eventos - Fundo Especial de Financiamento de Campanha', 'R', 'N', '10030100', 'X', 'N', 'T', 62),
('10030102', 'Comercialização de bens ou realização de eventos - Fundo Partidário', 'R', 'N', '10030100', 'X', 'N', 'T', 63),
('10030103', 'Comercialização de bens ou realização de eventos - Outros Recursos', 'R', 'N', '10030100', 'X', 'N', 'T', 64),
('10030200', 'Rendimentos de aplicações financeiras', 'R', 'S', '10030000', 'A', 'N', 'T', 65),
('10030201', 'Rendimentos de aplicações financeiras - Fundo Partidário', 'R', 'N', '10030200', 'X', 'N', 'T', 66),
('10030202', 'Rendimentos de aplicações financeiras - Outros Recursos', 'R', 'N', '10030200', 'X', 'N', 'T', 67),
('10030203', 'Rendimentos de aplicações financeiras - Fundo Especial de Financiamento de Campanha', 'R', 'N', '10030200', 'X', 'N', 'T', 68),
('10030300', 'Recursos de origens não identificadas', 'R', 'N', '10030000', 'X', 'N', 'T', 69),
('10040000', 'Recursos de outros candidatos', 'R', 'S', NULL, 'O', 'N', 'T', 70),
('10040001', 'Recursos de outros candidatos - Fundo Partidário', 'R', 'N', '10040000', 'X', 'N', 'T', 71),
('10040002', 'Recursos de outros candidatos - Outros Recursos', 'R', 'N', '10040000', 'X', 'N', 'T', 72),
('10040003', 'Recursos de outros candidatos - Fundo Especial de Financiamento de Campanha', 'R', 'N', '10040000', 'X', 'N', 'T', 73),
('10060000', 'Devoluções de receitas', 'R', 'N', NULL, 'X', 'N', 'T', 80);

-- Despesas
INSERT INTO ADMSPCE16.DRD (CD_DRD, DS_DRD, TP_DRD, TP_GRUPO, ST_ESTIMAVEL, TP_PRESTADOR, NR_ORDEM) VALUES
('20010000', 'Despesas com pessoal', 'D', 'O', 'S', 'T', 100),
('20020000', 'Encargos sociais', 'D', 'O', 'N', 'T', 101),
('20030000', 'Impostos, contribuições e taxas', 'D', 'O', 'N', 'T', 102),
('20040000', 'Locação/cessão de bens imóveis', 'D', 'O', 'S', 'T', 103),
('20060000', 'Publicidade por carros de som', 'D', 'O', 'S', 'T', 104),
('20080000', 'Comícios', 'D', 'O', 'S', 'T', 105),
('20100000', 'Produção de programas de rádio, televisão ou vídeo', 'D', 'O', 'S', 'T', 106),
('20140000', 'Publicidade por materiais impressos', 'D', 'O', 'S', 'T', 107),
('20160000', 'Despesas com transporte ou deslocamento', 'D', 'O', 'S', 'T', 108),
('20170000', 'Correspondências e despesas postais', 'D', 'O', 'S', 'T', 109),
('20210000', 'Encargos financeiros, taxas bancárias e/ou operações de cartão de crédito', 'D', 'O', 'N', 'T', 110),
('20230000', 'Multas eleitorais', 'D', 'O', 'N', 'T', 111),
('20250000', 'Reembolsos de gastos realizados por eleitores', 'D', 'O', 'N', 'C', 112),
('20260000', 'Criação e inclusão de páginas na Internet', 'D', 'O', 'S', 'T', 113),
('20270000', 'Diversas a especificar', 'D', 'O', 'S', 'T', 114),
('20280000', 'Aquisição de bens permanentes', 'D', 'O', 'S', 'T', 115),
('20300000', 'Combustíveis e lubrificantes', 'D', 'O', 'S', 'T', 116),
('20360001', 'Serviços advocatícios', 'D', 'O', 'S', 'T', 117),
('20360002', 'Serviços contábeis', 'D', 'O', 'S', 'T', 118),
('20400000', 'Pré-instalação física de comitê de campanha', 'D', 'O', 'S', 'C', 119),
('20600000', 'Cessão ou locação de veículos', 'D', 'O', 'S', 'T', 120),
('20900000', 'Passagens aéreas', 'D', 'O', 'S', 'T', 121),
('20350000', 'Atividades de militância e mobilização de rua (atividade voluntária)', 'D', 'X', 'S', 'T', 130),
('20410000', 'Taxa de administração de financiamento coletivo', 'D', 'X', 'N', 'T', 131),
('20700000', 'Baixa de recursos estimáveis em dinheiro', 'D', 'X', 'N', 'T', 132),
('30010000', 'Bens materiais permanentes imobilizados', 'D', 'X', 'N', 'T', 133),
('20240000', 'Doações financeiras a outros candidatos/partidos', 'D', 'T', 'N', 'T', 140),
('20320000', 'Doações de outros bens ou serviços estimáveis a outros candidatos/partidos', 'D', 'T', 'N', 'T', 141),
('30020000', 'Doações de bens permanentes a outros candidatos/partidos', 'D', 'T', 'N', 'T', 142),
('20330000', 'Saque para constituição/compensação de fundo de caixa', 'D', 'M', 'N', 'T', 150),
('20340000', 'Transferência entre contas', 'D', 'M', 'N', 'T', 151),
('20370000', 'Devolução de recursos de origem não identificada', 'D', 'V', 'N', 'T', 160),
('20380000', 'Devolução de recursos de fonte vedada', 'D', 'V', 'N', 'T', 161),
('20390000', 'Devolução de recursos ao doador', 'D', 'V', 'N', 'T', 162);

-- Código de impressão: o código da DRD agrupado (ex.: 1.001.02.00)
UPDATE ADMSPCE16.DRD SET CD_IMPRESSAO = SUBSTRING(CD_DRD, 1, 1) || '.' || SUBSTRING(CD_DRD, 2, 3) || '.'
	|| SUBSTRING(CD_DRD, 5, 2) || '.' || SUBSTRING(CD_DRD, 7, 2);

-- -------------------------------------------------------------------------------------
-- Espécies de recurso (forma de pagamento/recebimento)
-- -------------------------------------------------------------------------------------
CREATE TABLE ADMSPCE16.ESPECIE_RECURSO (
	CD_ESPECIE_RECURSO VARCHAR(2) NOT NULL PRIMARY KEY,
	DS_ESPECIE_RECURSO VARCHAR(100) NOT NULL,
	ST_EXIGE_CONTA_BANCARIA CHAR(1) DEFAULT 'S' NOT NULL,
	NR_ORDEM INT DEFAULT 0 NOT NULL
);

INSERT INTO ADMSPCE16.ESPECIE_RECURSO (CD_ESPECIE_RECURSO, DS_ESPECIE_RECURSO, ST_EXIGE_CONTA_BANCARIA, NR_ORDEM) VALUES
('0', 'Cheque', 'S', 0),
('1', 'Transferência eletrônica', 'S', 1),
('2', 'Estimado', 'N', 2),
('3', 'Outros títulos de crédito', 'S', 3),
('4', 'Depósito em espécie', 'S', 4),
('5', 'Em espécie', 'N', 5),
('6', 'Boleto de cobrança', 'S', 6),
('7', 'Cartão de crédito', 'S', 7),
('8', 'Débito em conta', 'S', 8),
('9', 'Não informado', 'N', 9),
('10', 'Despesa não quitada', 'N', 10),
('11', 'Aplicação de fundo partidário', 'S', 11),
('12', 'Estorno', 'S', 12),
('13', 'Cartão de débito', 'S', 13),
('14', 'Cheque avulso', 'S', 14),
('15', 'Saque em espécie', 'S', 15),
('16', 'Investimento', 'S', 16),
('17', 'Movimentação de recurso entre contas', 'S', 17),
('18', 'Aplicação de Fundo Especial de Financiamento de Campanha', 'S', 18),
('19', 'PIX', 'S', 19);

-- Espécies aceitas por DRD
CREATE TABLE ADMSPCE16.DRD_ESPECIE_RECURSO (
	CD_DRD VARCHAR(8) NOT NULL,
	CD_ESPECIE_RECURSO VARCHAR(2) NOT NULL,
	PRIMARY KEY (CD_DRD, CD_ESPECIE_RECURSO),
	FOREIGN KEY (CD_DRD) REFERENCES ADMSPCE16.DRD (CD_DRD),
	FOREIGN KEY (CD_ESPECIE_RECURSO) REFERENCES ADMSPCE16.ESPECIE_RECURSO (CD_ESPECIE_RECURSO)
);

-- receitas financeiras ou estimadas (doações, recursos de partido e de candidatos)
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT D.CD_DRD, E.CD_ESPECIE_RECURSO FROM ADMSPCE16.DRD D, ADMSPCE16.ESPECIE_RECURSO E
	WHERE D.TP_DRD = 'R' AND D.CD_DRD IN ('10010100', '10010200', '10010300', '10020000', '10020001', '10020002',
		'10020003', '10040000', '10040001', '10040002', '10040003')
	AND E.CD_ESPECIE_RECURSO IN ('0', '1', '2', '3', '4', '7', '11', '18', '19');
-- doações pela internet e financiamento coletivo
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT D.CD_DRD, E.CD_ESPECIE_RECURSO FROM ADMSPCE16.DRD D, ADMSPCE16.ESPECIE_RECURSO E
	WHERE D.CD_DRD IN ('10010400', '10020500') AND E.CD_ESPECIE_RECURSO IN ('1', '7', '13', '19');
-- comercialização de bens ou realização de eventos
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT D.CD_DRD, E.CD_ESPECIE_RECURSO FROM ADMSPCE16.DRD D, ADMSPCE16.ESPECIE_RECURSO E
	WHERE D.CD_DRD LIKE '100301%' AND E.CD_ESPECIE_RECURSO IN ('0', '1', '2', '3', '4', '7', '13', '19');
-- rendimentos de aplicações financeiras
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT D.CD_DRD, E.CD_ESPECIE_RECURSO FROM ADMSPCE16.DRD D, ADMSPCE16.ESPECIE_RECURSO E
	WHERE D.CD_DRD LIKE '100302%' AND E.CD_ESPECIE_RECURSO IN ('16');
-- recursos de origem não identificada
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT '10030300', CD_ESPECIE_RECURSO FROM ADMSPCE16.ESPECIE_RECURSO WHERE CD_ESPECIE_RECURSO IN ('1', '4', '9');
-- despesas comuns, doações a terceiros e devoluções
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT D.CD_DRD, E.CD_ESPECIE_RECURSO FROM ADMSPCE16.DRD D, ADMSPCE16.ESPECIE_RECURSO E
	WHERE D.TP_DRD = 'D' AND D.TP_GRUPO IN ('O', 'T', 'V')
	AND E.CD_ESPECIE_RECURSO IN ('0', '1', '3', '5', '6', '7', '8', '10', '11', '13', '14', '18', '19');
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT D.CD_DRD, '2' FROM ADMSPCE16.DRD D WHERE D.TP_DRD = 'D' AND (D.ST_ESTIMAVEL = 'S' OR D.CD_DRD IN ('20320000', '30020000'));
-- movimentação de recursos
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO)
	SELECT D.CD_DRD, E.CD_ESPECIE_RECURSO FROM ADMSPCE16.DRD D, ADMSPCE16.ESPECIE_RECURSO E
	WHERE D.TP_GRUPO = 'M' AND E.CD_ESPECIE_RECURSO IN ('0', '1', '4', '14', '15', '17');
-- lançadas pelo sistema
INSERT INTO ADMSPCE16.DRD_ESPECIE_RECURSO (CD_DRD, CD_ESPECIE_RECURSO) VALUES
('20410000', '8'), ('20700000', '2'), ('30010000', '2'), ('10060000', '12');

-- -------------------------------------------------------------------------------------
-- Tipos e modelos de documento fiscal, tipos de bem e fontes de avaliação
-- -------------------------------------------------------------------------------------
CREATE TABLE ADMSPCE16.TIPO_DOCUMENTO (
	CD_TIPO_DOCUMENTO VARCHAR(2) NOT NULL PRIMARY KEY,
	DS_TIPO_DOCUMENTO VARCHAR(100) NOT NULL
);

INSERT INTO ADMSPCE16.TIPO_DOCUMENTO (CD_TIPO_DOCUMENTO, DS_TIPO_DOCUMENTO) VALUES
('1', 'Nota fiscal'),
('2', 'Nota fiscal eletrônica'),
('3', 'Cupom fiscal'),
('4', 'Recibo'),
('5', 'Conta de água, energia elétrica ou telefone'),
('6', 'Recibo de pagamento de autônomo (RPA)'),
('7', 'Duplicata'),
('8', 'Fatura'),
('9', 'Outro');

CREATE TABLE ADMSPCE16.MODELO_DOCUMENTO (
	CD_MODELO_DOCUMENTO VARCHAR(4) NOT NULL PRIMARY KEY,
	DS_MODELO_DOCUMENTO VARCHAR(100) NOT NULL,
	CD_TIPO_DOCUMENTO VARCHAR(2) NOT NULL,
	FOREIGN KEY (CD_TIPO_DOCUMENTO) REFERENCES ADMSPCE16.TIPO_DOCUMENTO (CD_TIPO_DOCUMENTO)
);

INSERT INTO ADMSPCE16.MODELO_DOCUMENTO (CD_MODELO_DOCUMENTO, DS_MODELO_DOCUMENTO, CD_TIPO_DOCUMENTO) VALUES
('1', 'Nota fiscal modelo 1 ou 1-A', '1'),
('2', 'Nota fiscal de venda a consumidor (modelo 2)', '1'),
('3', 'Nota fiscal de serviços', '1'),
('55', 'Nota fiscal eletrônica de produtos (NF-e, modelo 55)', '2'),
('56', 'Nota fiscal eletrônica de serviços (NFS-e)', '2'),
('65', 'Nota fiscal de consumidor eletrônica (NFC-e, modelo 65)', '2');

CREATE TABLE ADMSPCE16.TIPO_BEM (
	CD_TIPO_BEM VARCHAR(4) NOT NULL PRIMARY KEY,
	DS_TIPO_BEM VARCHAR(100) NOT NULL
);

INSERT INTO ADMSPCE16.TIPO_BEM (CD_TIPO_BEM, DS_TIPO_BEM) VALUES
('1', 'Imóvel'),
('11', 'Móveis e utensílios'),
('12', 'Equipamentos de informática'),
('13', 'Aparelhos de som e imagem'),
('21', 'Veículo automotor terrestre'),
('99', 'Outros bens');

CREATE TABLE ADMSPCE16.FONTE_AVALIACAO (
	CD_FONTE_AVALIACAO VARCHAR(2) NOT NULL PRIMARY KEY,
	DS_FONTE_AVALIACAO VARCHAR(100) NOT NULL
);

INSERT INTO ADMSPCE16.FONTE_AVALIACAO (CD_FONTE_AVALIACAO, DS_FONTE_AVALIACAO) VALUES
('1', 'Outras'),
('2', 'Preço de mercado'),
('3', 'Nota fiscal de aquisição'),
('4', 'Orçamento de fornecedor'),
('5', 'Tabela de preços do fornecedor');

-- Aeroportos (SG_UE e NM_UE: unidade eleitoral do município do aeroporto)
CREATE TABLE ADMSPCE16.AEROPORTO (
	CD_AEROPORTO VARCHAR(4) NOT NULL PRIMARY KEY,
	NM_AEROPORTO VARCHAR(150) NOT NULL,
	SG_UE VARCHAR(5),
	NM_UE VARCHAR(100)
);

INSERT INTO ADMSPCE16.AEROPORTO (CD_AEROPORTO, NM_AEROPORTO, SG_UE, NM_UE) VALUES
('BSB', 'Aeroporto Internacional de Brasília', 'DF', 'Brasília/DF'),
('GRU', 'Aeroporto Internacional de São Paulo/Guarulhos', '64777', 'Guarulhos/SP'),
('CGH', 'Aeroporto de São Paulo/Congonhas', '71072', 'São Paulo/SP'),
('GIG', 'Aeroporto Internacional do Rio de Janeiro/Galeão', '60011', 'Rio de Janeiro/RJ'),
('SDU', 'Aeroporto Santos Dumont', '60011', 'Rio de Janeiro/RJ'),
('CNF', 'Aeroporto Internacional de Belo Horizonte/Confins', '41238', 'Confins/MG'),
('SSA', 'Aeroporto Internacional de Salvador', '38490', 'Salvador/BA'),
('REC', 'Aeroporto Internacional do Recife', '25313', 'Recife/PE'),
('POA', 'Aeroporto Internacional de Porto Alegre', '88013', 'Porto Alegre/RS'),
('MAO', 'Aeroporto Internacional de Manaus', '02550', 'Manaus/AM');

-- Tipos de arquivo comprovante (NM_TIPO_ARQUIVO: código de ArquivosComprovantesEnum em enum.properties)
CREATE TABLE ADMSPCE16.TIPO_ARQUIVO_COMPROVANTE (
	SQ_TIPO_ARQUIVO_COMPROVANTE BIGINT NOT NULL PRIMARY KEY,
	NM_TIPO_ARQUIVO VARCHAR(60) NOT NULL UNIQUE
);

INSERT INTO ADMSPCE16.TIPO_ARQUIVO_COMPROVANTE (SQ_TIPO_ARQUIVO_COMPROVANTE, NM_TIPO_ARQUIVO) VALUES
(1, 'QUALIFICACAO_ADVOGADO'), (2, 'QUALIFICACAO_CONTADOR'), (3, 'QUALIFICACAO_FINANCEIRO'),
(4, 'EXTRATOS_BANCARIOS'), (5, 'DESPESAS'), (6, 'DESPESAS_TERCEIRO'), (7, 'RECEITAS'), (8, 'BEM_SERVICO'),
(9, 'DEVOLUCAO_RECEITAS'), (10, 'SOBRAS_CAMPANHA_RECOLHIMENTO'), (11, 'SOBRAS_CAMPANHA_DECLARACAO'),
(12, 'ASSUNCAO_DIVIDAS_DECLARACAO'), (13, 'ASSUNCAO_DIVIDAS_AUTORIZACAO'), (14, 'NOTAS_EXPLICATIVAS'),
(15, 'GUIA_FEFC'), (16, 'EXTRATO_PRESTACAO'),
(17, 'DEMONST_QUALIFICACAO'), (18, 'DEMONST_RECIBO'), (19, 'DEMONST_RECURSOS_ARRECADADOS'), (20, 'DEMONST_RONI'),
(21, 'DEMONST_RECURSOS_ESTIMADOS'), (22, 'DEMONST_DESPESA_DOACOES_TERCEIROS'), (23, 'DEMONST_RECEITA_DESPESA'),
(24, 'DEMONST_DESPESAS_ADVOGADOS'), (25, 'DEMONST_DESPESAS_CONTADOR'), (26, 'DEMONST_DESPESAS_GERADOR_ENERGIA'),
(27, 'DEMONST_DESPESAS_EFETUADAS'), (28, 'DEMONST_DESPESAS_PAGAS_APOS_ELEICAO'), (29, 'DEMONST_DESPESAS_DIVERSAS_ESPECIFICAR'),
(30, 'DEMONST_DESPESAS_EFETUADAS_NAO_PAGAS'), (31, 'DEMONST_DEVOLUCOES'), (32, 'DEMONST_DESPESAS_COMBUSTIVEL_SEMANAL'),
(33, 'DEMONST_DOACOES_COMERCIALIZACAO'), (34, 'DEMONST_CONCILIACAO_BANCARIA'), (35, 'DEMONST_SOBRAS_BENS'),
(36, 'DEMONST_RESULTADO_BENS_EVENTOS'), (37, 'DEMONST_RESULTADO_CARREATA'), (38, 'DEMONST_FUNDO_CAIXA'),
(39, 'DEMONST_TRANSFERENCIA_CONTAS'), (40, 'DEMONST_RECEITAS_FINANC_COLETIVO'),
(41, 'SIGILOSO_SPCE'), (42, 'AVULSOS_SPCE'), (43, 'AVULSOS_OUTROS');

-- =====================================================================================
-- Tabelas da prestação de contas (todas com SQ_ENTREGA_PRESTACAO)
-- =====================================================================================

-- Chaves: sequência "SQ_" + nome da tabela para a chave "SQ_" + nome sem "EPC_"
-- (ExportacaoImportacaoHelper.importarCriarChaves renumera as chaves importadas por elas).
CREATE SEQUENCE ADMSPCE16.SQ_EPC_EVENTO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_PARCELAMENTO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_PESSOA_RATEIO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_BEM_SERVICO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_TRECHO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_PASSAGEIRO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_DETALHE_TIPO_DOCUMENTO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_LANCAMENTO_FAVORITO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_ARQUIVO START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_ARQUIVO_COMPROVANTE START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_ITEM_ARQ_COMPROVANTE START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE ADMSPCE16.SQ_EPC_DESPESA_PES_CONSELHO START WITH 1 INCREMENT BY 1;

-- Eventos (comercialização de bens ou realização de eventos, carreatas).
-- SQ_EVENTO é a segunda coluna (ExportacaoImportacaoHelper.gerarSequencial).
CREATE TABLE ADMSPCE16.EPC_EVENTO (
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	SQ_EVENTO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_EVENTO) NOT NULL PRIMARY KEY,
	NM_EVENTO VARCHAR(100) NOT NULL,
	DS_LOCAL VARCHAR(255),
	DT_INICIO DATE,
	DT_FIM DATE,
	QT_COMBUSTIVEL DECIMAL(15, 2),
	QT_VEICULO INT,
	ST_CARREATA CHAR(1) DEFAULT 'N' NOT NULL
);
CREATE INDEX ADMSPCE16.IX_EVENTO_ENTREGA ON ADMSPCE16.EPC_EVENTO (SQ_ENTREGA_PRESTACAO);

-- Despesas vinculadas a um evento
CREATE TABLE ADMSPCE16.EPC_EVENTO_DESPESA (
	SQ_EVENTO BIGINT NOT NULL,
	SQ_DESPESA BIGINT NOT NULL,
	SQ_ENTREGA_PRESTACAO BIGINT,
	PRIMARY KEY (SQ_EVENTO, SQ_DESPESA),
	FOREIGN KEY (SQ_EVENTO) REFERENCES ADMSPCE16.EPC_EVENTO (SQ_EVENTO)
);

-- Pagamentos (parcelas) de uma despesa
CREATE TABLE ADMSPCE16.EPC_PARCELAMENTO (
	SQ_PARCELAMENTO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_PARCELAMENTO) NOT NULL PRIMARY KEY,
	SQ_DESPESA BIGINT NOT NULL,
	SQ_ENTREGA_PRESTACAO BIGINT,
	DT_PARCELAMENTO DATE,
	VR_PARCELAMENTO DECIMAL(15, 2),
	ST_PAGA_DEPOIS_ELEICAO CHAR(1) DEFAULT 'N',
	TP_FONTE_ORIGEM VARCHAR(1),
	CD_ESPECIE_RECURSO VARCHAR(2),
	DS_ESPECIE_RECURSO_OUTROS VARCHAR(255),
	NR_DOCUMENTO VARCHAR(50),
	NR_AUTORIZACAO VARCHAR(50),
	SQ_CONTA_BANC_ORIGEM BIGINT,
	SQ_CONTA_BANC_DESTINO BIGINT,
	SQ_PESSOA_DOADOR_ORIGEM BIGINT,
	FOREIGN KEY (CD_ESPECIE_RECURSO) REFERENCES ADMSPCE16.ESPECIE_RECURSO (CD_ESPECIE_RECURSO)
);
CREATE INDEX ADMSPCE16.IX_PARCELAMENTO_DESPESA ON ADMSPCE16.EPC_PARCELAMENTO (SQ_DESPESA);

-- Rateio de receitas (doadores originários) e de parcelas de despesas entre pessoas
CREATE TABLE ADMSPCE16.EPC_PESSOA_RATEIO (
	SQ_PESSOA_RATEIO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_PESSOA_RATEIO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT,
	SQ_PARCELAMENTO BIGINT,
	SQ_RECEITA BIGINT,
	SQ_PESSOA BIGINT,
	DT_RATEIO DATE,
	VR_RATEIO DECIMAL(15, 2),
	NR_RECIBO_ELEITORAL VARCHAR(30),
	CD_ESPECIE_RECURSO VARCHAR(2)
);

-- Bens e serviços de receitas (estimáveis, alienação) e de despesas
CREATE TABLE ADMSPCE16.EPC_BEM_SERVICO (
	SQ_BEM_SERVICO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_BEM_SERVICO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT,
	SQ_RECEITA BIGINT,
	SQ_DESPESA BIGINT,
	DS_BEM_SERVICO VARCHAR(500),
	QT_BEM_SERVICO DECIMAL(15, 3),
	QT_IMOBILIZADA DECIMAL(15, 3),
	VR_UNITARIO DECIMAL(17, 2),
	CD_FONTE_AVALIACAO VARCHAR(2),
	DS_FONTE_AVALIACAO_OUTRO VARCHAR(255),
	CD_TIPO_BEM VARCHAR(4),
	CD_DRD_BEM_SERVICO VARCHAR(8),
	ST_DISPONIVEL CHAR(1) DEFAULT 'S',
	SQ_BEM_SERVICO_IMOBILIZADO BIGINT,
	ST_INTEGRA_PATRIMONIO CHAR(1) DEFAULT 'N',
	VR_TAXA DECIMAL(15, 2),
	VR_TARIFA DECIMAL(15, 2),
	NR_LOCALIZADOR VARCHAR(20),
	NR_PLACA_VEICULO VARCHAR(10),
	ST_OAB_ESTIMADO CHAR(1) DEFAULT 'N',
	ST_CRC_ESTIMADO CHAR(1) DEFAULT 'N',
	NR_REGISTRO_CONSELHO VARCHAR(30),
	ST_CONJUGE CHAR(1) DEFAULT 'N'
);
CREATE INDEX ADMSPCE16.IX_BEM_SERVICO_DESPESA ON ADMSPCE16.EPC_BEM_SERVICO (SQ_DESPESA);
CREATE INDEX ADMSPCE16.IX_BEM_SERVICO_RECEITA ON ADMSPCE16.EPC_BEM_SERVICO (SQ_RECEITA);

-- Bens e serviços das despesas com a descrição do bem (consultas do CSV de despesas)
CREATE VIEW ADMSPCE16.VW_EPC_BEM_SERVICO_IMOBILIZADO AS
	SELECT B.SQ_BEM_SERVICO, B.SQ_ENTREGA_PRESTACAO, B.SQ_DESPESA, B.SQ_RECEITA, B.DS_BEM_SERVICO,
		B.QT_BEM_SERVICO, B.VR_UNITARIO, B.CD_DRD_BEM_SERVICO, B.SQ_BEM_SERVICO_IMOBILIZADO
	FROM ADMSPCE16.EPC_BEM_SERVICO B;

-- Trechos de passagens aéreas
CREATE TABLE ADMSPCE16.EPC_TRECHO (
	SQ_TRECHO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_TRECHO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT,
	SQ_BEM_SERVICO BIGINT NOT NULL,
	NR_VOO VARCHAR(10),
	DT_VOO DATE,
	HR_VOO TIME,
	CD_AEROPORTO_ORIGEM VARCHAR(4),
	CD_AEROPORTO_DESTINO VARCHAR(4),
	FOREIGN KEY (SQ_BEM_SERVICO) REFERENCES ADMSPCE16.EPC_BEM_SERVICO (SQ_BEM_SERVICO),
	FOREIGN KEY (CD_AEROPORTO_ORIGEM) REFERENCES ADMSPCE16.AEROPORTO (CD_AEROPORTO),
	FOREIGN KEY (CD_AEROPORTO_DESTINO) REFERENCES ADMSPCE16.AEROPORTO (CD_AEROPORTO)
);

-- Passageiros de passagens aéreas
CREATE TABLE ADMSPCE16.EPC_PASSAGEIRO (
	SQ_PASSAGEIRO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_PASSAGEIRO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT,
	SQ_BEM_SERVICO BIGINT NOT NULL,
	SQ_PESSOA BIGINT,
	NR_BILHETE VARCHAR(20),
	FOREIGN KEY (SQ_BEM_SERVICO) REFERENCES ADMSPCE16.EPC_BEM_SERVICO (SQ_BEM_SERVICO)
);

-- Documento fiscal que comprova uma receita ou despesa
CREATE TABLE ADMSPCE16.EPC_DETALHE_TIPO_DOCUMENTO (
	SQ_DETALHE_TIPO_DOCUMENTO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_DETALHE_TIPO_DOCUMENTO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT,
	SQ_DESPESA BIGINT,
	SQ_RECEITA BIGINT,
	CD_TIPO_DOCUMENTO VARCHAR(2) NOT NULL,
	CD_MODELO_DOCUMENTO VARCHAR(4),
	NR_TIPO_DOCUMENTO VARCHAR(60),
	NR_TIPO_DOCUMENTO_SERIE VARCHAR(10),
	NR_TIPO_DOCUMENTO_COO VARCHAR(10),
	NR_TIPO_DOCUMENTO_ECF VARCHAR(10),
	NR_TIPO_DOCUMENTO_CCF VARCHAR(10),
	DS_MES_ANO VARCHAR(7),
	DS_TIPO_DOCUMENTO_OUTROS VARCHAR(100),
	FOREIGN KEY (CD_TIPO_DOCUMENTO) REFERENCES ADMSPCE16.TIPO_DOCUMENTO (CD_TIPO_DOCUMENTO)
);
CREATE INDEX ADMSPCE16.IX_DETALHE_DOC_DESPESA ON ADMSPCE16.EPC_DETALHE_TIPO_DOCUMENTO (SQ_DESPESA);
CREATE INDEX ADMSPCE16.IX_DETALHE_DOC_RECEITA ON ADMSPCE16.EPC_DETALHE_TIPO_DOCUMENTO (SQ_RECEITA);

-- Profissional (advogado/contador) de uma despesa de honorários
CREATE TABLE ADMSPCE16.EPC_DESPESA_PES_CONSELHO (
	SQ_DESPESA_PES_CONSELHO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_DESPESA_PES_CONSELHO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT,
	SQ_DESPESA BIGINT NOT NULL,
	SQ_PESSOA BIGINT,
	NM_PESSOA VARCHAR(150),
	NR_OAB VARCHAR(20),
	NR_CRC VARCHAR(20)
);

-- Lançamentos favoritos (versão 2014)
CREATE TABLE ADMSPCE16.EPC_LANCAMENTO_FAVORITO (
	SQ_LANCAMENTO_FAVORITO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_LANCAMENTO_FAVORITO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	DS_LANCAMENTO_FAVORITO VARCHAR(255),
	TP_FAVORITO VARCHAR(2),
	CD_DRD VARCHAR(8)
);

-- Arquivos importados (financiamento coletivo, doações pela internet)
CREATE TABLE ADMSPCE16.EPC_ARQUIVO (
	SQ_ARQUIVO BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_ARQUIVO) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	NM_ARQUIVO VARCHAR(255) NOT NULL,
	DS_HASH VARCHAR(128),
	DT_INCLUSAO TIMESTAMP,
	NR_VERSAO_LEIAUTE VARCHAR(20)
);

-- Arquivos comprovantes anexados (extratos bancários, comprovantes de lançamentos...)
CREATE TABLE ADMSPCE16.EPC_ARQUIVO_COMPROVANTE (
	SQ_ARQUIVO_COMPROVANTE BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_ARQUIVO_COMPROVANTE) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	DS_HASH VARCHAR(128) NOT NULL,
	NM_ORIGINAL VARCHAR(255),
	DT_ADICAO TIMESTAMP
);

CREATE TABLE ADMSPCE16.EPC_ITEM_ARQ_COMPROVANTE (
	SQ_ITEM_ARQ_COMPROVANTE BIGINT DEFAULT (NEXT VALUE FOR ADMSPCE16.SQ_EPC_ITEM_ARQ_COMPROVANTE) NOT NULL PRIMARY KEY,
	SQ_ENTREGA_PRESTACAO BIGINT NOT NULL,
	SQ_TIPO_ARQUIVO_COMPROVANTE BIGINT NOT NULL,
	SQ_ARQUIVO_COMPROVANTE BIGINT,
	NM_ARQUIVO VARCHAR(255),
	SQ_CONTA_BANCARIA BIGINT,
	SQ_RECEITA BIGINT,
	SQ_DESPESA BIGINT,
	SQ_ADM_FIN_MEMBRO BIGINT,
	FOREIGN KEY (SQ_TIPO_ARQUIVO_COMPROVANTE) REFERENCES ADMSPCE16.TIPO_ARQUIVO_COMPROVANTE (SQ_TIPO_ARQUIVO_COMPROVANTE),
	FOREIGN KEY (SQ_ARQUIVO_COMPROVANTE) REFERENCES ADMSPCE16.EPC_ARQUIVO_COMPROVANTE (SQ_ARQUIVO_COMPROVANTE)
);
