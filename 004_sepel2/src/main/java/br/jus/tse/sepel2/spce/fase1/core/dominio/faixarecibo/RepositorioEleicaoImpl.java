package br.jus.tse.sepel2.spce.fase1.core.dominio.faixarecibo;

import br.jus.tse.sepel2.arquitetura.api.lang.ObjetoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.RepositorioEleicao;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;

/**
 * <p>Classe responsável em atender parte da estrutura do framework e recuperar dados da eleição que estão presentes
 * na aplicação em arquivos de configuração. Os principais objetos do framework que influenciam no arquivo de
 * configuração são: Cargo, Partido e Orgao.</p>
 */
public class RepositorioEleicaoImpl implements RepositorioEleicao {

    /**
     * @see RepositorioEleicao#recuperarOrgao(java.lang.String)
     */
    @Override
    public Orgao recuperarOrgao(String codigo) {
        // A missing code is treated as a failure, never as an empty result. The checked
        // ObjetoNaoLocalizadoException becomes an unchecked Sepel2RuntimeException that carries
        // the requested code. Callers of the interface therefore have nothing to catch. The same
        // rule applies to partido and cargo below.
        Orgao orgao;
        try {
            orgao = ConfiguradorEleicao.getOrgao(codigo);
        } catch (ObjetoNaoLocalizadoException e) {
            throw new Sepel2RuntimeException("Org\u00e3o n\u00e3o localizado: " + codigo, e);
        }
        return orgao;
    }

    /**
     * @see RepositorioEleicao#recuperarPartido(java.lang.String)
     */
    @Override
    public Partido recuperarPartido(String codigo) {
        Partido partido;
        try {
            partido = ConfiguradorEleicao.getPartido(codigo);
        } catch (ObjetoNaoLocalizadoException e) {
            throw new Sepel2RuntimeException("Partido n\u00e3o localizado: " + codigo, e);
        }
        return partido;
    }

    /**
     * @see RepositorioEleicao#recuperarCargo(java.lang.String)
     */
    @Override
    public Cargo recuperarCargo(String codigo) {
        Cargo cargo;
        try {
            cargo = ConfiguradorEleicao.getCargo(codigo);
        } catch (ObjetoNaoLocalizadoException e) {
            throw new Sepel2RuntimeException("Cargo n\u00e3o localizado: " + codigo, e);
        }
        return cargo;
    }

    /**
     * @see RepositorioEleicao#isAbrangenciaEleicaoNacional()
     */
    @Override
    public boolean isAbrangenciaEleicaoNacional() {
        // The scope is read from the election configuration on every call, with no copy kept in
        // this class.
        return ConfiguradorEleicao.isAbrangenciaEleicaoNacional();
    }

    /**
     * @see RepositorioEleicao#recuperarCodigoEleicao()
     */
    @Override
    public String recuperarCodigoEleicao() {
        // The configured election code is an int, returned in plain decimal with no padding. For
        // example, 7 becomes "7".
        return Integer.toString(ConfiguradorEleicao.getCodigoEleicao());
    }

}
