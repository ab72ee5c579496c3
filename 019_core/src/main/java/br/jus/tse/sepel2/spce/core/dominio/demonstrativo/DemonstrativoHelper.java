/*
 * Makes display copies of addresses. Each copy gets the original's fields, then its phone, mobile
 * and fax numbers get the phone mask and its CEP the CEP mask.
 */
package br.jus.tse.sepel2.spce.core.dominio.demonstrativo;

import br.jus.tse.sepel2.arquitetura.core.dominio.endereco.Endereco;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;

public final class DemonstrativoHelper {

	private DemonstrativoHelper() {
	
	}

	/**
	 * The masks are applied to the copy after copying, so the original keeps its raw values. A
	 * null original fails on its first getter call.
	 */
	public static Endereco copiarEnderecoAplicarFormatacao(final Endereco enderecoOriginal) {
		Endereco endereco = new Endereco();
		endereco.setBairro(enderecoOriginal.getBairro());
		endereco.setCelular(enderecoOriginal.getCelular());
		endereco.setCep(enderecoOriginal.getCep());
		endereco.setComplemento(enderecoOriginal.getComplemento());
		endereco.setEmail(enderecoOriginal.getEmail());
		endereco.setFax(enderecoOriginal.getFax());
		endereco.setLogradouro(enderecoOriginal.getLogradouro());
		endereco.setNumero(enderecoOriginal.getNumero());
		endereco.setTelefone(enderecoOriginal.getTelefone());
		endereco.setTipoLogradouro(enderecoOriginal.getTipoLogradouro());
		endereco.setUe(enderecoOriginal.getUe());
		endereco.setTelefone(StringUtils.aplicarMascaraTelefone(endereco.getTelefone()));
		endereco.setCelular(StringUtils.aplicarMascaraTelefone(endereco.getCelular()));
		endereco.setFax(StringUtils.aplicarMascaraTelefone(endereco.getFax()));
		endereco.setCep(StringUtils.aplicarMascaraCEP(endereco.getCep()));

		return endereco;
	}

}
