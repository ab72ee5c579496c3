/*
 * Builds the bank reconciliation Jasper report for the current prestador and either previews it or
 * sends it straight to the printer. actionPerformed fills a parameter map with header and delivery
 * data, then asks the demonstrativos service for the reconciliation. If a result comes back, it
 * replaces the zero defaults for the DRD balance and the accumulated balance with values from the
 * services. gerarConciliacaoBancarias also stores its result in the conciliacaoBancaria field,
 * which actionPerformed reads afterwards for the detail rows, so it must run first. Any exception
 * is logged and shown in an error dialog.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.conciliacaobancaria;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.arquitetura.api.lang.ServicoNaoLocalizadoException;
import br.jus.tse.sepel2.arquitetura.spring.infra.servicelocator.ServiceLocatorSingleton;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PrestadorDTO;
import br.jus.tse.sepel2.spce.core.infra.ConfiguradorEleicao;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.aplicacao.AplicacaoDemonstrativos;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.drd.DemonstrativoConciliacaoBancaria;
import br.jus.tse.sepel2.spce.fase1.gui.action.demonstrativos.RelatorioBaseActionListener;
import br.jus.tse.sepel2.spce.fase1.gui.session.PrestadorSession;
import br.jus.tse.sepel2.spce.fase1.gui.util.JasperUtil;

import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class DemonstrativoConciliacaoBancariaAction extends RelatorioBaseActionListener {
	
	/**
	 * Fixed at construction; false selects JasperUtil.preview and true selects JasperUtil.print.
	 */
	private boolean diretoImpressora = false;
	/**
	 * Written by each call to gerarConciliacaoBancarias and read later in actionPerformed, so each
	 * click overwrites the previous value.
	 */
	private DemonstrativoConciliacaoBancaria conciliacaoBancaria;

	public DemonstrativoConciliacaoBancariaAction(Prestador prestador) {
		super(prestador);
	}
	
	/**
	 * @param prestador
	 * @param diretoImpressora indica que o relatório deve ir direto para a impressora
	 */
	public DemonstrativoConciliacaoBancariaAction(Prestador prestador, boolean diretoImpressora) {
		// Chains to the one-argument constructor so super(prestador) still runs before the flag is
		// set.
		this(prestador);
		this.diretoImpressora = diretoImpressora;
	}

	/**
	 * Cria o DataSource do cabecalho do Prestador.
	 *  
	 * @return o JRBeanCollectionDataSource para o preenchimento do cabecalho.
	 * @throws JRException
	 */
	private JRBeanCollectionDataSource getCandidatoOuComiteCollectionDataSource() throws JRException {
		// JRBeanCollectionDataSource needs a collection, so the single prestador is wrapped in a
		// one-element list of PrestadorDTO beans for the header.
		List<PrestadorDTO> listaprest = new ArrayList<>();
		listaprest.add(new PrestadorDTO(getPrestador()));
		return new JRBeanCollectionDataSource(listaprest);
	}
	
	/**
	 * Gera o demonstrativo de conciliação bancária do Prestador.
	 * 
	 * @return lista com o demonstrativo, ou null se o serviço não for localizado.
	 * @throws JRException 
	 * @throws ServicoNaoLocalizadoException 
	 * @throws RepositorioException 
	 * @throws Exception 
	 */
	private List<DemonstrativoConciliacaoBancaria> gerarConciliacaoBancarias() throws JRException, RepositorioException, ServicoNaoLocalizadoException, Exception {
		try {
			// A failed lookup is caught below and turned into a null result. Any other exception
			// propagates to actionPerformed.
			AplicacaoDemonstrativos aplicacaoDemonstrativos = ((AplicacaoDemonstrativos) ServiceLocatorSingleton.getInstance().getServico(AplicacaoDemonstrativos.class));
			List<DemonstrativoConciliacaoBancaria> lista =new ArrayList<DemonstrativoConciliacaoBancaria>();
			conciliacaoBancaria = aplicacaoDemonstrativos.gerarDemonstrativoConciliacaoBancaria(getPrestador());
			lista.add(conciliacaoBancaria);
			return lista;
		} catch (ServicoNaoLocalizadoException ex) {
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoConciliacaoBancariaAction.class, null, ex);
			// Returning null makes the caller skip the balance lookups, so both balance parameters
			// keep their zero defaults.
			return null;
		}
	}
	/**
	 * Asks the bank account service for the DRD balance. It is called only when a reconciliation
	 * was produced.
	 */
	private BigDecimal calculaSaldoDRD() throws ServicoNaoLocalizadoException, RepositorioException {
		AplicacaoContaBancaria aplicacaoContaBancaria = ((AplicacaoContaBancaria) ServiceLocatorSingleton.getInstance().getServico(AplicacaoContaBancaria.class));
		return aplicacaoContaBancaria.calcularSaldoDRD(getPrestador());
	}
	@Override
	public void actionPerformed(ActionEvent e) {

		try {
			Prestador prestadorContaAtual = getPrestador();
			
			Map parametros = new HashMap();
			
			String titulo = "Conciliação Bancária";
			parametros.put("isControle", prestadorContaAtual.hasNumeroControle());
			parametros.put("numeroControle",prestadorContaAtual.getEntregaPrestacao().getNumeroControle());
			parametros.put("tipoEntrega", prestadorContaAtual.getEntregaPrestacao().getTipoEntrega().getDescricao());
			parametros.put("isFinal", prestadorContaAtual.getEntregaPrestacao().isFinal());
			parametros.put("isCandidato", TipoPessoaEnum.CANDIDATO.equals(prestadorContaAtual.getTipoPessoa()));
			
			parametros.put("dsCabecalho", getCandidatoOuComiteCollectionDataSource());		
			parametros.put("titulo", titulo);
			parametros.put("anoEleicao", Integer.toString(ConfiguradorEleicao.getAnoEleicao()));
			parametros.put("versaoSistema", PrestadorSession.VERSAO_SISTEMA_SPCE);
			// Defaults used when no reconciliation is produced. saldoDRD starts as the Integer 0,
			// while the computed value put later is a BigDecimal.
			parametros.put("saldoApuradoAcumulado", BigDecimal.ZERO);
			parametros.put("saldoDRD", 0);
			List<DemonstrativoConciliacaoBancaria> conciliacao = gerarConciliacaoBancarias();
			
			// For example, if the service lookup fails, conciliacao is null, this block is
			// skipped, and the report gets saldoApuradoAcumulado 0 and saldoDRD 0.
			if (conciliacao!=null && conciliacao.size()>0){
				parametros.put("saldoDRD", calculaSaldoDRD());
				DemonstrativoConciliacaoBancaria demonstrativoConciliacaoBancaria = conciliacao.get(0);
				// The service may have returned a null element inside the list, so the accumulated
				// balance is read only from a non-null demonstrativo.
				if (demonstrativoConciliacaoBancaria!=null){
					parametros.put("saldoApuradoAcumulado", demonstrativoConciliacaoBancaria.getSaldoApuradoAcumulado());
				}
			}
			// The detail rows come from the field set during generation, not from the list.
			parametros.put("dsConciliacao", new JRBeanCollectionDataSource(conciliacaoBancaria.getConciliacaoBancarias()));			
			
			// The main data source is the one-element list holding the demonstrativo itself.
			if (!this.diretoImpressora) {
				JasperUtil.preview("impressaoConciliacaoBancaria.jasper", parametros, new JRBeanCollectionDataSource(conciliacao), titulo);
			} else {
				JasperUtil.print("impressaoConciliacaoBancaria.jasper", parametros, new JRBeanCollectionDataSource(conciliacao), titulo);
			}

		} catch (Exception ex) {
			// Catches every Exception, including runtime ones. A null parent centres the dialog on
			// the screen.
			JOptionPane.showMessageDialog(null,
					"Erro ao gerar relatório: Conciliação Bancária", "Erro",
					JOptionPane.ERROR_MESSAGE);
			PrestadorSession.getSpceLogger().errorLog(DemonstrativoConciliacaoBancariaAction.class, null, ex);
		}
	}	
}
