/*
 * Converts a DemonstrativoReceitasDespesas to a DemonstrativoExtratoPrestacaoContas and back. It
 * copies same-named bean properties with Commons BeanUtils, then derives the delivery-type
 * description from the getC().getTpEpc() code. The static block runs first, when the class loads,
 * and tunes the shared converters so a PrestadorDTO property can be filled from a
 * DadosPrestadorDTO and the reverse. Any failure in either direction is thrown as Sepel2Exception.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.converter;

import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2Exception;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.dominio.prestacaoconta.TipoEntregaEnum;
import br.jus.tse.sepel2.spce.demonstrativo.extrato.DemonstrativoExtratoPrestacaoContas;
import br.jus.tse.sepel2.spce.dominio.comum.DadosPrestadorDTO;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoReceitasDespesas;

import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.BeanUtilsBean;
import org.apache.commons.beanutils.Converter;
import org.springframework.util.StringUtils;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ConversorDemonstrativoReceitasToDemonstrativoExtrato {

	// This is the same instance that the static BeanUtils.copyProperties calls below use, so
	// converters registered on it apply to those copies.
	public static BeanUtilsBean converter = BeanUtilsBean.getInstance();

	static {
		// Registers the standard converters so a failed conversion yields a non-null default
		// instead of throwing, with zero-length default arrays.
		converter.getConvertUtils().register(false, false, 0);

		// For PrestadorDTO targets, null and PrestadorDTO values pass through unchanged, and a
		// DadosPrestadorDTO is copied into a new PrestadorDTO. Any other type becomes null, and so
		// does a reflection failure, after its stack trace is printed.
		converter.getConvertUtils().register(new Converter() {
			public Object convert(Class type, Object value) {

				if ((value != null) && !(value instanceof PrestadorDTO)) {

					if (value instanceof DadosPrestadorDTO) {
						PrestadorDTO dto = new PrestadorDTO();
						try {
							BeanUtils.copyProperties(dto, value);
							return dto;
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							return null;
						} catch (InvocationTargetException e) {
							e.printStackTrace();
							return null;
						}
					} else {
						return null;
					}
				}

				return value;
			}

		}, PrestadorDTO.class);

		// Mirror of the converter above, building a DadosPrestadorDTO from a PrestadorDTO.
		converter.getConvertUtils().register(new Converter() {
			public Object convert(Class type, Object value) {

				if ((value != null) && !(value instanceof DadosPrestadorDTO)) {
					if (value instanceof PrestadorDTO) {
						DadosPrestadorDTO dto = new DadosPrestadorDTO();
						try {
							BeanUtils.copyProperties(dto, value);
							return dto;
						} catch (IllegalAccessException e) {
							e.printStackTrace();
							return null;
						} catch (InvocationTargetException e) {
							e.printStackTrace();
							return null;
						}
					} else {
						return null;
					}
				}

				return value;
			}

		}, DadosPrestadorDTO.class);
	}

	// Only when getC() is present is the copied tipoEntrega overwritten. An empty code makes
	// tratarTipoEntrega throw, and the catch wraps that in Sepel2Exception.
	public static DemonstrativoExtratoPrestacaoContas convertTo(DemonstrativoReceitasDespesas demonstrativoReceitasDespesas) throws Sepel2Exception {
		DemonstrativoExtratoPrestacaoContas demExtrato = new DemonstrativoExtratoPrestacaoContas();
		try {
			BeanUtils.copyProperties(demExtrato, demonstrativoReceitasDespesas);
			if (demonstrativoReceitasDespesas.getC() != null) {
				demExtrato.setTipoEntrega(tratarTipoEntrega(demonstrativoReceitasDespesas.getC().getTpEpc()).getDescricao());
			}
			return demExtrato;
		} catch (Exception e) {
			throw new Sepel2Exception(e);
		}
	}

	// Null or empty tpEpc throws InvalidParameterException. Any non-empty code other than "0" to
	// "3", such as "-1", falls to NENHUMA.
	private static TipoEntregaEnum tratarTipoEntrega(String tpEpc) {
		TipoEntregaEnum tipoEntrega;

		if (StringUtils.isEmpty(tpEpc)) {
			throw new InvalidParameterException("O tipo da entrega é obrigatório!");
		}

		switch (tpEpc) {
		case "0":
			tipoEntrega = TipoEntregaEnum.FINAL;
			break;

		case "1":
			tipoEntrega = TipoEntregaEnum.PRIMEIRA_PARCIAL;
			break;

		case "2":
			tipoEntrega = TipoEntregaEnum.SEGUNDA_PARCIAL;
			break;

		case "3":
			tipoEntrega = TipoEntregaEnum.REGULARIZACAO_OMISSAO;
			break;

		default:
			tipoEntrega = TipoEntregaEnum.NENHUMA;
		}

		return tipoEntrega;
	}

	// Unlike convertTo, this always sets tipoEntrega. A missing getC() is passed as "-1" and maps
	// to NENHUMA, so only a null or empty code from a present getC() throws.
	public static DemonstrativoReceitasDespesas convertFrom(DemonstrativoExtratoPrestacaoContas demonstrativoExtratoPrestacaoContas) throws Sepel2Exception {
		DemonstrativoReceitasDespesas demExtrato = new DemonstrativoReceitasDespesas();
		try {
			BeanUtils.copyProperties(demExtrato, demonstrativoExtratoPrestacaoContas);
			demExtrato.setTipoEntrega(tratarTipoEntrega(demonstrativoExtratoPrestacaoContas.getC() != null ? demonstrativoExtratoPrestacaoContas.getC().getTpEpc()
					: "-1").getDescricao());

			return demExtrato;
		} catch (Exception e) {
			throw new Sepel2Exception(e);
		}
	}
}
