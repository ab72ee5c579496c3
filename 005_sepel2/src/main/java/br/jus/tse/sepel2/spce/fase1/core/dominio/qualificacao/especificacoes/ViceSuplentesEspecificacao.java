/*
 * Validates a vice or substitute (ViceSuplente) against the Prestador it belongs to, collecting
 * field messages into a ResultadoValidacao instead of throwing. getInstance hands out one shared
 * instance and rebinds its prestador on every call, so validar checks against the prestador passed
 * to the most recent getInstance. isSatisfeitoPor runs the per-item validation over a list and
 * throws for a null or empty list. When the prestador is a candidate, the vice's number and cargo
 * are also compared with the holder's.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.qualificacao.especificacoes;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.ResultadoValidacao;
import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.especificacao.AbstractEspecificacao;
import br.jus.tse.sepel2.arquitetura.core.infra.validador.ResultadoValidacaoImpl;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.arquitetura.util.validadores.ValidadorUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Cargo;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.qualificacao.ViceSuplente;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.List;

public final class ViceSuplentesEspecificacao extends AbstractEspecificacao<ViceSuplente> {

	private static final long serialVersionUID = -40494145122084318L;
	
	/**
	 * One shared instance, created lazily on the first getInstance call; each later call
	 * overwrites its prestador field.
	 */
	private static ViceSuplentesEspecificacao viceSuplentesEspecificacao;
	private Prestador prestador;

	private ViceSuplentesEspecificacao() {
	}

	public static ViceSuplentesEspecificacao getInstance(Prestador prestador) {
		if (viceSuplentesEspecificacao == null)
			viceSuplentesEspecificacao = new ViceSuplentesEspecificacao();
		viceSuplentesEspecificacao.prestador = prestador;
		return viceSuplentesEspecificacao;
	}

	/**
	 * Throws with message M18 for a null or empty list. Otherwise it passes each item to isValido
	 * from the base class and returns true after the loop, so how a failing item is reported
	 * depends on isValido.
	 */
	public boolean isSatisfeitoPor(List<ViceSuplente> viceSuplentes) {
		if(viceSuplentes == null || viceSuplentes.size() == 0) {
			throw new Sepel2RuntimeException(MensagemFase1Reader.getString("spce.fase1.uc02.M18"));
		}
		
		for (ViceSuplente viceSuplente : viceSuplentes) {
			this.isValido(viceSuplente);
		}
		return true;
	}

	@Override
	public ResultadoValidacao validar(ViceSuplente viceSuplente) {
		// A new result is created on each call, so messages from a previously validated item do
		// not carry over.
		this.resultadoValidacao = new ResultadoValidacaoImpl();
		
		// The field checks run only when both the vice and the bound prestador are present.
		// Otherwise the result holds just the missing-object message.
		if (this.validarObjetoObrigatorio(viceSuplente, "ViceSuplente")
				&& this.validarObjetoObrigatorio(prestador, "Prestador")){
			
			Class<?> classe = viceSuplente.getClass();
			
			this.validarCampoObrigatorio(classe, 
					viceSuplente.getIdPessoaPrestador(),
					"idPessoaPrestador",
					"O identificador do prestador");
			
			//numeroCpfViceSuplente
			String numeroCpf = viceSuplente.getNumeroCpf();
			// The CPF digit check runs only when a CPF is present, so an absent CPF yields M19
			// alone rather than M19 plus M20.
			if(this.validarCampoObrigatorio(classe, numeroCpf,
					TipoCampoEnum.CPF, "numeroCpfViceSuplente",
					MensagemFase1Reader.getString("spce.fase1.uc02.M19"))){
				this.adicionarMensagemCampo(
						(!ValidadorUtils.isCPFValido(numeroCpf)),
						"numeroCpfViceSuplente",
						TipoCampoEnum.CPF,
						MensagemFase1Reader.getString("spce.fase1.uc02.M20"));
			}
			
			//numeroCnpjViceSuplente
			String numeroCnpj = viceSuplente.getNumeroCnpj();
			// CNPJ is optional: it is checked only when non-empty, and then its validity failure
			// adds M21.
			if(StringUtils.isNotEmpty(numeroCnpj)){
				if(this.validarCampoObrigatorio(classe, numeroCnpj,
						TipoCampoEnum.CNPJ, "numeroCnpjViceSuplente",
						MensagemFase1Reader.getString("spce.fase1.uc02.M22"))){
					this.adicionarMensagemCampo(
							(!ValidadorUtils.isCNPJValido(numeroCnpj)),
							"numeroCnpjViceSuplente",
							TipoCampoEnum.CNPJ,
							MensagemFase1Reader.getString("spce.fase1.uc02.M21"));
				}
			}
			
			Cargo cargo = viceSuplente.getCargo();
			Cargo cargoTitular = null;
			
			//cargoViceSuplente
			this.validarCampoComboBeanObrigatorio(classe, cargo,
					"cargoViceSuplente", 
					MensagemFase1Reader.getString("spce.fase1.uc02.M23"));
			
			//numeroTituloEleitorViceSuplente
			this.validarCampoObrigatorio(classe,
					viceSuplente.getNumeroTituloEleitor(),
					"numeroTituloEleitorViceSuplente",
					MensagemFase1Reader.getString("spce.fase1.uc02.M24"));
			
			//numeroViceSuplente
			this.validarCampoObrigatorio(classe,
					viceSuplente.getNumeroCandidato(),
					"numeroViceSuplente",
					MensagemFase1Reader.getString("spce.fase1.uc02.M25"));
			
			//numeroViceSuplente e cargoViceSuplente quando prestador for candidato
			if(cargo != null && this.prestador instanceof PessoaCandidato){
				PessoaCandidato pessoaCandidato = (PessoaCandidato) this.prestador;
				cargoTitular = pessoaCandidato.getCargo();
				// When the holder has no cargo, M26 is recorded and both the number and the cargo
				// comparisons are skipped.
				if (this.validarObjetoObrigatorio(cargoTitular, 
						MensagemFase1Reader.getString("spce.fase1.uc02.M26"))){
					// Adds M27 on numeroViceSuplente when the vice's number differs from the
					// holder's, so the vice must carry the holder's candidate number.
					boolean isNumeroViceDiferenteTitular = (viceSuplente.getNumeroCandidato() != pessoaCandidato.getNumeroCandidato());
					this.adicionarMensagemCampo(isNumeroViceDiferenteTitular,
							"numeroViceSuplente",
							MensagemFase1Reader.getString("spce.fase1.uc02.M27"));
					
					//cargoViceSuplente
					boolean isCargoViceIgualTitular = (cargo.getCodigo().equals(cargoTitular.getCodigo()));
					// The vice may not hold the holder's cargo code; a match adds M28 on
					// cargoViceSuplente.
					if (isCargoViceIgualTitular) {
						this.resultadoValidacao.adicionarMensagemCampo(classe,
								"cargoViceSuplente", TipoCampoEnum.STRING,
								MensagemFase1Reader.getString("spce.fase1.uc02.M28"));
					}
				}
			} else {
				// Reached when the vice has no cargo or the prestador is not a PessoaCandidato;
				// either case adds the general error M29.
				this.adicionarMensagemErro(MensagemFase1Reader.getString("spce.fase1.uc02.M29"));
			}
		}
		return this.resultadoValidacao;
	}	
}
