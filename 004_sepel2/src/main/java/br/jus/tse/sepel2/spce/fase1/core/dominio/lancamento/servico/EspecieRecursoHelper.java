package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.EspecieRecurso;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import java.util.List;

/**
 * Holder for a static lookup; the private constructor prevents instances. The method below ignores
 * its arguments and returns null, so callers must handle a null result.
 */
public class EspecieRecursoHelper {

    /**
     * Construtor.
     */
    private EspecieRecursoHelper() {
    }

    /**
     * Método usado para recuperar a lista de tipos de recursos de um DRD.
     * 
     * @param drd
     *            - DRD vinculado.
     * @param tipoFonteOrigemEnum
     *            - Tipo de Fonte.
     * @param tipoPessoa
     *            - Tipo de Pessoa.
     * @param prestador
     *            - Prestador de Contas.
     * @param hasContaBancaria
     *            - Possui conta bancária eleitoral.
     * @return List<EspecieRecurso> - Atualmente sempre null.
     */
    public static List<EspecieRecurso> recuperarEspecieRecursos(DRD drd, TipoFonteOrigemEnum tipoFonteOrigemEnum,
            TipoPessoaEnum tipoPessoa, Prestador prestador, boolean hasContaBancaria) {
        return null;
    }
}
