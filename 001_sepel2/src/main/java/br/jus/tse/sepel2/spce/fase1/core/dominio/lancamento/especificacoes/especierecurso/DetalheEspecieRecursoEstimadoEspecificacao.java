/*
 * Validates an estimated species-of-resource detail. A description-only entry must have a
 * description of at most 100 characters. Other entries are checked only for receipts: the produto
 * próprio/serviço confirmation is checked, the receipt's confirmations are copied onto each
 * bem/serviço, and the bem/serviço rules run. The document type is then validated through its own
 * specification factory. All messages gather in the inherited resultadoValidacao.
 */
package br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.especierecurso;

import br.jus.tse.sepel2.arquitetura.api.infra.validador.TipoCampoEnum;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.AbstractLancamento;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.BemServico;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.receita.Receita;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.DRD;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoEstimado;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.DetalheEspecieRecursoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.tipodocumento.DetalheTipoDocumentoStrategy;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Prestador;
import br.jus.tse.sepel2.spce.fase1.core.dominio.contabancaria.ServicoContaBancaria;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.bemservico.BemServicoEspecificacao;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.tipodocumento.DetalheTipoDocumentoEspecificacaoFactory;
import br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.servico.ServicoBemServico;
import br.jus.tse.sepel2.spce.fase1.core.infra.MensagemFase1Reader;

import java.util.List;

final class DetalheEspecieRecursoEstimadoEspecificacao extends AbstractDetalheEspecieRecursoEspecificacao {

    private static final long serialVersionUID = 6603585729935356972L;
    
    /**
     * This field code is used both in the receipt's confirmation check and in the hidden-field
     * message added for it.
     */
    private static final String ESPECIE_RECURSO_CODIGO = "especieRecurso";

    /**
     * It is taken from the bank-account service at construction and passed to the bem/serviço
     * rules.
     */
    private final ServicoBemServico servicoBemServico;

    /**
     * Contrutor
     * 
     * @param servicoContaBancaria
     * @param prestador
     */
    public DetalheEspecieRecursoEstimadoEspecificacao(ServicoContaBancaria servicoContaBancaria, Prestador prestador) {
	super(servicoContaBancaria, prestador);
	servicoBemServico = servicoContaBancaria.getServicoBemServico();
	// The account-existence check is switched on exactly when the provider has an electoral bank
	// account.
	setValidarExistenciaContaBancaria(servicoContaBancaria.hasContaBancariaEleitoral(prestador));
    }

    /*
     * (non-Javadoc)
     * 
     * @see br.jus.tse.sepel2.spce.fase1.core.dominio.lancamento.especificacoes.
     * especierecurso.AbstractDetalheEspecieRecursoEspecificacao#doValidacao(br.jus.
     * tse.sepel2.spce.core.dominio.lancamento.tipos.especierecurso.
     * DetalheEspecieRecursoStrategy)
     */
    @Override
    void doValidacao(DetalheEspecieRecursoStrategy detalheEspecieRecurso) {
	if (verificarTipo(detalheEspecieRecurso, DetalheEspecieRecursoEstimado.class)) {
	    DetalheEspecieRecursoEstimado detalheEspecieRecursoEstimadoBens = (DetalheEspecieRecursoEstimado) detalheEspecieRecurso;
	    
	    // Description-only entries skip all bem/serviço and document-type checks.
	    if (detalheEspecieRecursoEstimadoBens.getSomenteDescricao()) {
		String especieRecursoDescricao = detalheEspecieRecursoEstimadoBens.getEspecieRecursoDescricao();
		
	        // The length check runs only when validarCampoObrigatorio returns true, so a missing
	        // description does not also trigger a length message.
	        if (validarCampoObrigatorio(especieRecursoDescricao, "especieRecursoDescricao", TipoCampoEnum.STRING, "Descrição de Estimados")) {
	            validarTamanhoMaximoCampo(especieRecursoDescricao, 100, "especieRecursoDescricao", "Descrição de Estimados");
	        }
	            
	    } else {
		// An entry that is not description-only and is tied to anything other than a Receita gets
		// no further checks here.
		if(detalheEspecieRecurso.getAplicavelEspecieRecurso() instanceof Receita){	    
		    Receita receita = (Receita) detalheEspecieRecurso.getAplicavelEspecieRecurso(); 
		    verificarProdutoProprioServico(receita);	
		    DetalheEspecieRecursoEstimado detalheEspecieRecursoEstimado = (DetalheEspecieRecursoEstimado) detalheEspecieRecurso;
		    List<BemServico> bemServicos = ((AbstractLancamento) detalheEspecieRecursoEstimado.getAplicavelEspecieRecurso()).getBemServicos();
		    if (bemServicos != null) {
			// Confirmations are copied first, so each item already carries the receipt's
			// confirmations when verificarBemServico runs. A null list skips the copy but is still
			// passed to the bem/serviço rules.
			for (BemServico bemServico : bemServicos) {
			    bemServico.adicionarTodasConfirmacoes(receita);
			}
		    }
		    BemServicoEspecificacao.verificarBemServico(resultadoValidacao, bemServicos, getPrestador(), servicoBemServico);        
	     
		    DetalheTipoDocumentoStrategy detalheTipoDocumento = detalheEspecieRecursoEstimado.getDetalheTipoDocumento();
		    // The document type is linked to the receipt before its own specification validates
		    // it, and that result is merged into this one.
		    if (validarCampoObrigatorio(detalheTipoDocumento, "tipoDocumento", "Espécie do documento")) {
			detalheTipoDocumento.setLancamento(receita);
			resultadoValidacao
			.adicionarResultadoValidacao(DetalheTipoDocumentoEspecificacaoFactory.validar(detalheTipoDocumento, getPrestador()));
		    }
	        }
	    }
	}
    }

    /**
     * Verifica se o DRD da receita é pessoa física ou jurídica e adiciona regra para verificar na tela se não foi verificado a marcação de Produto Próprio/Serviços
     * @param receita
     */
    private void verificarProdutoProprioServico(Receita receita) {
	DRD drd = receita.getDrd();
	// Example: a receipt with a pessoa física resource DRD and an unconfirmed especieRecurso field
	// gives true. Once the field is confirmed, or for any other DRD kind, the result is false.
	boolean isProdutoProprioServico = !receita.isCampoConfirmado(ESPECIE_RECURSO_CODIGO) && (drd.isDRDRecursoPessoaFisica() || drd.isDRDRecursoPessoaJuridica()); 

	    // The call is made on every pass, and the flag is its condition for a hidden-field
	    // confirmation message with text M4.
	    resultadoValidacao.adicionarMensagemCampoConfirmacao(ESPECIE_RECURSO_CODIGO, TipoCampoEnum.OCULTO, isProdutoProprioServico, 
		    MensagemFase1Reader.getString("spce.fase1.uc05.M4"));
	}
}
