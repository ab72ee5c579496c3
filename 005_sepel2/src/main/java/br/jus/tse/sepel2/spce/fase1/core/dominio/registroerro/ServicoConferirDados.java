/*
 * Runs the full data check for one prestador's delivery and returns the gathered results. conferir
 * first clears the in-memory messages and the stored RegistroErro entries for the delivery. It
 * then has the bank account, member, receipt, expense and event services check each of their
 * records, reads the resulting ConferirDadosDTO through the registro-erro service, and finally
 * adds fixed messages for areas with no data. Clearing comes before the checks so that entries
 * from an earlier run are not read back together with the new ones.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.registroerro;

import br.jus.tse.sepel2.arquitetura.api.aplicacao.Servico;
import br.jus.tse.sepel2.arquitetura.api.lang.RepositorioException;
import br.jus.tse.sepel2.spce.core.dominio.contabancaria.ContaBancaria;
import br.jus.tse.sepel2.spce.core.dominio.faixarecibo.FaixaRecibo;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.evento.Evento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoDRDEstimavelEnum;
import br.jus.tse.sepel2.spce.core.dominio.membro.Membro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.core.dominio.registroerro.RegistroErro;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDRD;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoDespesa;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoEvento;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoReceita;
import br.jus.tse.sepel2.spce.fase1.core.dominio.membro.ServicoMembro;
import br.jus.tse.sepel2.spce.fase1.core.infra.EntregaPrestacaoHelper;
import br.jus.tse.sepel2.spce.fase1.core.infra.ErroUtils;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("servicoConferirDados")
public class ServicoConferirDados implements Servico{
	
	@Autowired
	private ServicoMembro servicoMembro;
	@Autowired
	private ServicoContaBancaria servicoContaBancaria;
	@Autowired
	private ServicoReceita servicoReceita;
	@Autowired
	private ServicoDRD servicoDRD;
	@Autowired
	private ServicoDespesa servicoDespesa;
	@Autowired
	private ServicoEvento servicoEvento;
	@Autowired
	private ServicoRegistroErro servicoRegistroErro;

	/**
	 * A null list from recuperarTodos is treated as no members; each member is checked on its own
	 * against the same prestador.
	 */
	private void conferirMembros(Prestador prestador) throws RepositorioException {
		List<Membro> membros = servicoMembro.recuperarTodos(prestador);
		if (membros != null) {
			for (Membro membro : membros) {
				servicoMembro.conferir(membro, prestador);
			}
		}
	}
	
	private void conferirContaBancaria(Prestador prestador) throws RepositorioException {
		List<ContaBancaria> contaBancarias = servicoContaBancaria.recuperarTodos(prestador);
		if (contaBancarias != null) {
			for (ContaBancaria contaBancaria : contaBancarias) {
				servicoContaBancaria.confeir(contaBancaria, prestador);
			}
		}
	}	
	
	private void conferirEvento(Prestador prestador) throws RepositorioException {
		List<Evento> eventos = servicoEvento.recuperarTodos(prestador);
		if (eventos != null) {
			for (Evento evento : eventos) {
				// These four field paths are marked on each event before conferir receives it.
				evento.adicionarConfirmacao("lancamento.data");
				evento.adicionarConfirmacao("dataInicio");
				evento.adicionarConfirmacao("dataFim");				
				evento.adicionarConfirmacao("despesa.data");
				servicoEvento.conferir(evento, prestador);
			}
		}
	}	
	
	private void conferirReceitas(Prestador prestador) throws RepositorioException{
		List<DRD> drds = servicoDRD.recuperarDRDReceitas(prestador, false);
		// A DRD with this code is appended so that the receitas filed under it are checked as
		// well. The list from recuperarDRDReceitas is used without a null check, so it must be
		// non-null and allow add.
		DRD drdRAF = new DRD("10030200");
		drdRAF.setDescricao("Rendimento aplicalção financeira");
		drds.add(drdRAF);
		for (DRD drd : drds) {
			List<Receita> receitas = servicoReceita.recuperarReceitaTodasPorDRD(drd, prestador);
			if (receitas != null) {
				for (Receita receita : receitas) {
					servicoReceita.conferir(receita, prestador);
				}
			}
		}
	}

	/**
	 * Checks every despesa under each DRD of the given type; conferir calls this three times, once
	 * for each of the three TipoDRDEstimavelEnum values it passes.
	 */
	private void conferirDespeas(Prestador prestador, TipoDRDEstimavelEnum tipo) throws RepositorioException{
		List<DRD> drds = servicoDRD.recuperarDRDDespesas(tipo, prestador);
		for (DRD drd : drds) {
			List<Despesa> despesas = servicoDespesa.recuperarDespesaTodosPorDRD(drd, prestador);
			if (despesas != null) {
				for (Despesa despesa : despesas) {
					servicoDespesa.conferir(despesa, prestador, tipo);
				}
			}
		}
	}	
	
	public ConferirDadosDTO conferir(Prestador prestador) throws RepositorioException{		
		// Stops before anything is cleared when the prestador has no delivery id.
		ErroUtils.verificarPrestadorComIDEntregaPrestacao(prestador);
		ConferirDadosHandler.limparTodosRegistrosErros(prestador);
		servicoRegistroErro.excluirPorEntregaPrestacao(prestador);
		this.conferirContaBancaria(prestador);
		this.conferirMembros(prestador);
		this.conferirReceitas(prestador);
		this.conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA);
		this.conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA_DOACOES);
		this.conferirDespeas(prestador, TipoDRDEstimavelEnum.DESPESA_MOVIMENTACAO_RECURSO);
		this.conferirEvento(prestador);
		// Read only after every check has run, so it reflects the entries those checks produced.
		ConferirDadosDTO conferirDadosDTO = servicoRegistroErro.recuperarConferirDados(prestador);
		tratarMensagensFixas(prestador, conferirDadosDTO);
		return conferirDadosDTO;
	}

	/**
	 * Each fixed entry carries only a description and an origin taken from a blank FaixaRecibo,
	 * Membro or ContaBancaria instance; a null DTO is left unchanged. For example, a
	 * PessoaCandidato with no members gets M10, and any other prestador gets M11.
	 */
	public void tratarMensagensFixas(Prestador prestador, ConferirDadosDTO conferirDadosDTO) {
		if (conferirDadosDTO != null) {	
			if (!conferirDadosDTO.isRecibosEleitorais()) {
				RegistroErro registroErro = new RegistroErro();
				registroErro.setDescricao(MensagemFase1Reader.getString("spce.fase1.uc12.M38"));				
				registroErro.setEntidadeOrigem(EntregaPrestacaoHelper.converterObjectToClasseNomeId(new FaixaRecibo()));
				conferirDadosDTO.getRegistroErroFaixaReciboList().add(registroErro);
			}		
										
			if (!conferirDadosDTO.isMembros()) {
				RegistroErro registroErro = new RegistroErro();
				String mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M11");
				if (prestador instanceof PessoaCandidato) {
					mensagem = MensagemFase1Reader.getString("spce.fase1.uc12.M10");
				}			
				registroErro.setDescricao(mensagem);
				registroErro.setEntidadeOrigem(EntregaPrestacaoHelper.converterObjectToClasseNomeId(new Membro()));
				conferirDadosDTO.getRegistroErroMembroList().add(registroErro);
			}
			
			if (!conferirDadosDTO.isContasBancarias()){
				RegistroErro registroErro = new RegistroErro();
				registroErro.setDescricao(MensagemFase1Reader.getString("spce.fase1.uc12.M7"));
				registroErro.setEntidadeOrigem(EntregaPrestacaoHelper.converterObjectToClasseNomeId(new ContaBancaria()));
				conferirDadosDTO.getRegistroErroContaBancariaList().add(registroErro);
			} 
		}		
	}
}
