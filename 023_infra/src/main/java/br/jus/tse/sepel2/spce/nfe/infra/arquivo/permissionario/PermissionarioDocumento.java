package br.jus.tse.sepel2.spce.nfe.infra.arquivo.permissionario;

import br.jus.tse.sepel2.arquitetura.arquivo.lote.LoteDocumento;

/**
 * Classe responsável pelo documento de arquivo legado de Permissionários.
 */
public class PermissionarioDocumento extends
                                    LoteDocumento<
                                                    PermissionarioCabecalho,
                                                    PermissionarioDetalhe,
                                                    PermissionarioRodape
                                                > {

}
