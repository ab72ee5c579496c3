/*
 * Converts DRD values to and from their text code for MyBatis, handing out shared instances from
 * FlyweightFactory so that rows with the same code get the same DRD object. When a read by column
 * name hits CD_DRD and the shared DRD still lacks a description, the other DRD columns of the
 * current row are copied into it.
 */
package br.jus.tse.sepel2.spce.fase1.core.infra.mybatis;

import br.jus.tse.sepel2.arquitetura.core.infra.padraoprojeto.estrutura.flyweight.FlyweightFactory;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEnum;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class DRDTypeHandler extends BaseTypeHandler<DRD> {
	
	@Override
	public final void setNonNullParameter(final PreparedStatement ps, final int i, final DRD parameter, final JdbcType jdbcType)
			throws SQLException {
		ps.setString(i, parameter.getCodigo());
	}

	@Override
	public final DRD getNullableResult(final ResultSet rs, final String columnName) throws SQLException {
		String codigo = rs.getString(columnName);
		// A null code returns null before FlyweightFactory is asked, so no instance is made for a
		// missing value.
		if (codigo == null) {
			return null;
		}
		DRD drd = FlyweightFactory.criarFlyweight(DRD.class, codigo);
		// The description check means each shared DRD is filled once: the first CD_DRD row with a
		// given code fills it, and later rows find a description and skip the metadata scan.
		if (drd.getDescricao() == null && "CD_DRD".equalsIgnoreCase(columnName)) {
			preencherDaLinha(drd, rs);
		}
		return drd;
	}

	/**
	 * Completa a DRD compartilhada com as colunas da tabela DRD presentes na linha (DS_DRD, TP_DRD,
	 * CD_IMPRESSAO, ST_CONSOLIDADORA): o tratador é registrado para o tipo DRD, e o MyBatis então cria
	 * as DRDs só por ele, sem aplicar o resultMap.
	 */
	private static void preencherDaLinha(final DRD drd, final ResultSet rs) throws SQLException {
		ResultSetMetaData metaDados = rs.getMetaData();
		for (int i = 1; i <= metaDados.getColumnCount(); i++) {
			// Labels are upper-cased so lower-case aliases still match; a TP_DRD of R becomes
			// RECEITA and any other non-null value becomes DESPESA, while a null leaves the type
			// as it was.
			String coluna = metaDados.getColumnLabel(i).toUpperCase();
			if ("DS_DRD".equals(coluna)) {
				drd.setDescricao(rs.getString(i));
			} else if ("TP_DRD".equals(coluna) && rs.getString(i) != null) {
				drd.setTipo("R".equals(rs.getString(i)) ? TipoDRDEnum.RECEITA : TipoDRDEnum.DESPESA);
			} else if ("CD_IMPRESSAO".equals(coluna)) {
				drd.setCodigoImpressao(rs.getString(i));
			} else if ("ST_CONSOLIDADORA".equals(coluna)) {
				drd.setConsolidadora("S".equals(rs.getString(i)));
			}
		}
	}

	@Override
	public final DRD getNullableResult(final CallableStatement cs, final int columnIndex) throws SQLException {
		return (DRD) FlyweightFactory.criarFlyweight(DRD.class, cs.getString(columnIndex));
	}

	@Override
	public DRD getNullableResult(ResultSet rs, int columnIndex)
			throws SQLException {
		return null;
	}

}
