/*
 * Puts an eight-digit ##/##/#### mask on a TxtData field, but only when the session prestador type
 * is DIRETORIO_PARTIDARIO. For any other type the field is left as it was, and a mask parse
 * failure is only logged.
 */
package br.jus.tse.sepel2.spce.fase1.gui.util;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;

import java.text.ParseException;

import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Classe utilitária que altera a máscara do campo Data de acordo com tipo de Pessoa.
 */
@Deprecated
public class MudaMascaraDataDirecaoPartidaria {
  private static void execute(TxtData data) {
    if (TipoPessoaEnum.DIRETORIO_PARTIDARIO.equals(PrestadorSession.getTipoPrestador())) {
      try {
        data.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("##/##/####")));
      } catch (ParseException ex) {
        PrestadorSession.getSpceLogger().errorLog(MudaMascaraDataDirecaoPartidaria.class,null,ex);
      }
    }
  }
}
