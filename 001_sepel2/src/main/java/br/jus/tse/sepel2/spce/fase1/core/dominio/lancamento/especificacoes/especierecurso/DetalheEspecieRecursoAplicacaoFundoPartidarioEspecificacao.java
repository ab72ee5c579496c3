/*
 * Validates the species-of-resource detail for a party-fund application on a receita. The type
 * test must pass first, and the rule applies only when the lancamento is a Receita and the
 * inherited DRD marks a political-party resource. In that case the source field tipoFonteOrigem is
 * required, and any value other than FUNDO_PARTIDARIO raises message M14 on that field.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.spce.core.dominio.lancamento.AplicavelEspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoAplicacaoFundoPartidario;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

class DetalheEspecieRecursoAplicacaoFundoPartidarioEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = -204144107900415608L;
    
    private static final String TIPO_FONTE_ORIGEM = "tipoFonteOrigem";

    public DetalheEspecieRecursoAplicacaoFundoPartidarioEspecificacao(ServicoContaBancaria servicoContaBancaria,
					final Prestador prestador) {
		super(servicoContaBancaria, prestador);
    }

    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
	// Every step below is skipped unless verificarTipo accepts the detail against the party-fund
	// detail class.
	if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoAplicacaoFundoPartidario.class)) {

	    AplicavelEspecieRecurso lancamento = detalheEspecieRecurso.getAplicavelEspecieRecurso();
	    // The DRD tested here comes from the inherited getDrd(), not from the receita. Despesas
	    // and other DRDs get no check at all.
	    if (lancamento instanceof Receita && getDrd().isDRDRecursoPartidoPolitico()) {

			TipoFonteOrigemEnum tipoFonteOrigem = ((Receita) lancamento).getTipoFonteOrigem();
			// The flag is true only when validarCampoObrigatorio returns true for the source and
			// that source is not FUNDO_PARTIDARIO; a FUNDO_PARTIDARIO source yields false.
			boolean naoEhFundoPartidario = validarCampoObrigatorio(tipoFonteOrigem, TIPO_FONTE_ORIGEM, "Fonte do recurso")
				&& !TipoFonteOrigemEnum.FUNDO_PARTIDARIO.equals(tipoFonteOrigem);
		
			// The flag is passed as the condition for attaching M14 to the tipoFonteOrigem field.
			adicionarMensagemCampo(naoEhFundoPartidario, TIPO_FONTE_ORIGEM,
				MensagemFase1Reader.getString("spce.fase1.uc05.M14"));
	    }
	}
    }
}
