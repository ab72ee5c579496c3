/*
 * Tests GeradorNumeroRecibo2016 against a stub RepositorioEleicao. A candidate's prefix is built,
 * turned back into a prestador and rebuilt to the same prefix, and a municipal party directorate
 * gets a prefix starting with P. The static helpers at the bottom build the fixture objects, and
 * the stub hands back the field instances.
 */
package br.jus.tse.sepel2.spce.core.dominio.faixarecibo;

import static org.junit.Assert.assertEquals;

import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.TipoOrgao;
import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Ue;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.comum.Partido;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;

import org.junit.Test;

/**
 * Prefixo do número dos recibos eleitorais (2016 em diante): 7 posições do
 * prestador + 7 da UE, e o caminho de volta do prefixo ao prestador.
 */
public class GeradorNumeroRecibo2016Test {

	private final Partido partido = criarPartido();
	private final Cargo vereador = criarVereador();
	private final Orgao diretorioMunicipal = criarDiretorioMunicipal();

	/**
	 * Each lookup ignores its code argument, so criarPrestador can only rebuild prefixes that
	 * match these fixtures. The election is reported as non-national, with code 2.
	 */
	private final RepositorioEleicao repositorio = new RepositorioEleicao() {
		@Override
		public Orgao recuperarOrgao(String codigoOrgao) {
			return diretorioMunicipal;
		}
		@Override
		public Partido recuperarPartido(String codigoPartido) {
			return partido;
		}
		@Override
		public Cargo recuperarCargo(String codigoCargo) {
			return vereador;
		}
		@Override
		public boolean isAbrangenciaEleicaoNacional() {
			return false;
		}
		@Override
		public String recuperarCodigoEleicao() {
			return "2";
		}
	};

	private final GeradorNumeroRecibo2016 gerador = new GeradorNumeroRecibo2016(repositorio);

	@Test
	public void prefixoDoCandidatoTemNumeroCargoMunicipioEUf() {
		String prefixo = gerador.gerarPrefixoNumeroRecibo(criarCandidato());

		// Seven characters, 1312313, come from the candidate, beginning with its number 13123. The
		// other seven come from the UE: its code 71072 followed by its parent's code SP.
		assertEquals("131231371072SP", prefixo);
		// do prefixo volta-se ao mesmo prestador
		Prestador prestador = gerador.criarPrestador(prefixo);
		// The prestador rebuilt from the prefix must produce the same fourteen characters again.
		assertEquals(prefixo, gerador.gerarPrefixoNumeroRecibo(prestador));
	}

	@Test
	public void prefixoDaDirecaoPartidariaComecaComPNumeroPartidoEOrgao() {
		PessoaDiretorioPartidario diretorio = new PessoaDiretorioPartidario();
		diretorio.setPartido(partido);
		diretorio.setOrgao(diretorioMunicipal);
		diretorio.setUe(criarMunicipio());

		// The prefix is P, then the party code 13, then 0004, then the same UE part 71072SP as the
		// candidate.
		assertEquals("P13000471072SP", gerador.gerarPrefixoNumeroRecibo(diretorio));
	}

	/**
	 * Builds new Partido and Cargo objects instead of reusing the fields, so the round trip does
	 * not depend on object identity.
	 */
	private static PessoaCandidato criarCandidato() {
		PessoaCandidato candidato = new PessoaCandidato();
		candidato.setPartido(criarPartido());
		candidato.setCargo(criarVereador());
		candidato.setNumeroCandidato(Integer.valueOf(13123));
		candidato.setUe(criarMunicipio());
		return candidato;
	}

	/**
	 * The UF is attached as the superior UE, and the SP at the end of the prefix comes from there.
	 */
	private static Ue criarMunicipio() {
		Ue uf = new Ue();
		uf.setCodigo("SP");
		Ue ue = new Ue();
		ue.setCodigo("71072");
		ue.setUeSuperior(uf);
		return ue;
	}

	private static Partido criarPartido() {
		Partido partido = new Partido();
		partido.setCodigo("13");
		partido.setSigla("PT");
		return partido;
	}

	private static Cargo criarVereador() {
		Cargo cargo = new Cargo();
		cargo.setCodigo(Cargo.CODIGO_VEREADOR);
		cargo.setNumeroDigitos(5);
		cargo.setAbrangencia(AbrangenciaCargoOrgao.MUNICIPAL);
		return cargo;
	}

	private static Orgao criarDiretorioMunicipal() {
		Orgao orgao = new Orgao();
		orgao.setCodigo(Orgao.CODIGO_DIRETORIO_MUNICIPAL);
		orgao.setTipoOrgao(TipoOrgao.DIRECAO_PARTIDARIA);
		orgao.setAbrangencia(AbrangenciaCargoOrgao.MUNICIPAL);
		return orgao;
	}
}
