/*
 * Adapts Pessoa subclasses to the type a caller expects, describes a person as multi-line text,
 * and flags candidates who are the current account provider. verificarTipoPessoa returns a
 * compatible person as is. When a natural person is requested it builds a PessoaFisica from a
 * candidate, and any other mismatch throws a message naming both person types. converter copies
 * the common fields into a new instance of a target class. tratarDescricaoPessoa picks its layout
 * from the runtime type.
 */
package br.jus.tse.sepel2.spce.core.infra;

import br.jus.tse.sepel2.arquitetura.api.dominio.pessoa.TipoPessoaEnum;
import br.jus.tse.sepel2.arquitetura.api.lang.Sepel2RuntimeException;
import br.jus.tse.sepel2.arquitetura.core.dominio.comum.AbrangenciaCargoOrgao;
import br.jus.tse.sepel2.arquitetura.core.infra.database.EnumPropertyReader;
import br.jus.tse.sepel2.arquitetura.util.string.StringUtils;
import br.jus.tse.sepel2.spce.core.dominio.comum.Orgao;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.Pessoa;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaCandidato;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaComiteFinanceiro;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaDiretorioPartidario;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaFisica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.PessoaJuridica;
import br.jus.tse.sepel2.spce.core.dominio.pessoa.SituacaoPessoaEnum;

import java.util.ArrayList;
import java.util.List;

public final class PessoaUtils {

    private PessoaUtils() {
        //Construtor privado
    }

    /**
     * Returns the same object when its class is exactly the target. Otherwise it creates the
     * target through its no-argument constructor and copies id, delivery id, name and UE. It also
     * copies the CPF when both sides are PessoaFisica, or the CNPJ when both are PessoaJuridica.
     * Any exception, including a null pessoa reaching the getters, becomes Sepel2RuntimeException.
     */
    @SuppressWarnings({ "unchecked" })
    protected static <P extends Pessoa> P converter(Pessoa pessoa, Class<P> classe) {
        if(pessoa != null && pessoa.getClass().equals(classe)){
            return (P) pessoa;
        }
        try {
            P pessoaConvertida = classe.newInstance();
            
            pessoaConvertida.setIdPessoa(pessoa.getIdPessoa());
            pessoaConvertida.setIdEntregaPrestacao(pessoa.getIdEntregaPrestacao());
            pessoaConvertida.setNome(pessoa.getNome());
            pessoaConvertida.setUe(pessoa.getUe());
            if (pessoa instanceof PessoaFisica && pessoaConvertida instanceof PessoaFisica) {
                ((PessoaFisica)pessoaConvertida).setNumeroCpf(((PessoaFisica)pessoa).getNumeroCpf());
            } else if (pessoa instanceof PessoaJuridica && pessoaConvertida instanceof PessoaJuridica) {
                ((PessoaJuridica)pessoaConvertida).setNumeroCnpj(((PessoaJuridica)pessoa).getNumeroCnpj());
            }
            return pessoaConvertida;
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Erro ao converter pessoa. Verifique se a classe informada possui construtor padrão.", e);
        }
    }
    
    /**
     * Verifica se a pessoa informada é compatível com a classe informada, convertendo candidato em pessoa física
     * quando necessário.
     * 
     * @param <P> tipo de pessoa esperado.
     * @param pessoa pessoa a ser verificada.
     * @param classeConverter classe esperada.
     * @return a pessoa no tipo esperado, ou null se a pessoa for null.
     */
    public static <P extends Pessoa> P verificarTipoPessoa(Pessoa pessoa, Class<P> classeConverter) {
        if(pessoa == null){
            return null;
        } else if(pessoa.getClass().equals(classeConverter)){
            return (P) pessoa;
        } else if (classeConverter.equals(PessoaCandidato.class) && pessoa instanceof PessoaCandidato){
            return (P) pessoa;
        }
        // Candidates, financial committees and party directories are returned unchanged wherever
        // PessoaJuridica is requested.
        boolean isPrestador = pessoa instanceof PessoaCandidato ||
                pessoa instanceof PessoaComiteFinanceiro || pessoa instanceof PessoaDiretorioPartidario;
        if (classeConverter.equals(PessoaJuridica.class) && isPrestador){
            return (P) pessoa;
        } else if (classeConverter.equals(PessoaFisica.class) && pessoa instanceof PessoaCandidato){
            PessoaFisica pessoaFisica = new PessoaFisica();
            pessoaFisica.setIdPessoa(pessoa.getIdPessoa());
            pessoaFisica.setNome(pessoa.getNome());
            pessoaFisica.setNumeroCpf(((PessoaCandidato)pessoa).getNumeroCpf());
            pessoaFisica.setNumeroTituloEleitor(((PessoaCandidato)pessoa).getNumeroTituloEleitor());
            pessoaFisica.setUe(pessoa.getUe());
            return (P) pessoaFisica;
        }
        // Every remaining mismatch is rejected. The target's TipoPessoa is read from a throwaway
        // instance so the message can name the informed type and the required one.
        TipoPessoaEnum tipoCampoParaConverter;
        try {
            tipoCampoParaConverter = classeConverter.newInstance().getTipoPessoa();
        } catch (Exception e) {
            throw new Sepel2RuntimeException("Erro ao verificar o tipo pessoa para o cpf/cnpj informado!", e);
        }
        TipoPessoaEnum tipoCampoInformada = pessoa.getTipoPessoa();
        if(tipoCampoInformada != null){
            throw new Sepel2RuntimeException("O CPF/CNPJ é  de um(a) "+ tipoCampoInformada.getDescricao() + " e deve ser de " +tipoCampoParaConverter.getDescricao() +".");
        } else {
            throw new Sepel2RuntimeException("O CPF/CNPJ é  de um tipo pessoa inválido!.");
        }
    }
    
    
    /**
     * Branches are tested in order PessoaFisica, PessoaCandidato, PessoaDiretorioPartidario,
     * PessoaJuridica, and only the first match runs. The fallback needs a non-null pessoa with a
     * TipoPessoa.
     */
    public static String tratarDescricaoPessoa(Pessoa pessoa) {
        StringBuilder builder = new StringBuilder();
        if(pessoa instanceof PessoaFisica){
            builder.append(" Nome: ");
            builder.append(pessoa.getNome());
            builder.append("\n CPF: ");
            builder.append(StringUtils.aplicarMascaraCPF(((PessoaFisica) pessoa).getNumeroCpf()));
            builder.append("\n");
        } else if(pessoa instanceof PessoaCandidato){
            PessoaCandidato candidato = (PessoaCandidato) pessoa;
            builder.append(" Nome: ");
            builder.append(candidato.getNome());
            builder.append("\nCNPJ: ");
            builder.append(StringUtils.aplicarMascaraCNPJ(candidato.getNumeroCnpj()));
            builder.append("\n Partido: ");
            builder.append(candidato.getPartido());
            builder.append("\n Número: ");
            builder.append(candidato.getNumeroCandidato());
            builder.append("\n Cargo: ");
            builder.append(candidato.getCargo());
            builder.append("\n Município/UF: ");
            builder.append(candidato.getUe());
            builder.append("\n");
        } else if(pessoa instanceof PessoaDiretorioPartidario){
            PessoaDiretorioPartidario direcao = (PessoaDiretorioPartidario) pessoa;
            builder.append("CNPJ: ");
            builder.append(StringUtils.aplicarMascaraCNPJ(direcao.getNumeroCnpj()));
            builder.append("\n Partido: ");
            builder.append(direcao.getPartido());
            builder.append("\n Órgão: ");
            Orgao orgao = direcao.getOrgao();
            // The órgão is appended through its toString, giving "null" when absent, and the UE
            // line is written only when an órgão exists. Municipal abrangência labels it
            // Município/UF, and any other abrangência labels it UF.
            builder.append(orgao);
            if(orgao != null) {
                if(AbrangenciaCargoOrgao.MUNICIPAL.equals(orgao.getAbrangencia())){
                    builder.append("\n Município/UF: ");
                    builder.append(direcao.getUe());
                    builder.append("\n");
                } else {
                    builder.append("\n UF: ");
                    builder.append(direcao.getUe());
                    builder.append("\n");
                }
            }
        } else if(pessoa instanceof PessoaJuridica){
            builder.append("Nome: ");
            builder.append(pessoa.getNome());
            builder.append("\n CNPJ: ");
            builder.append(StringUtils.aplicarMascaraCNPJ(((PessoaJuridica)pessoa).getNumeroCnpj()));
            builder.append("\n");
        } else {
            builder.append("Nome: ");
            builder.append(pessoa.getNome());
            builder.append(".\n");
            builder.append("Tipo: ");
            builder.append(pessoa.getTipoPessoa().getDescricao());
            builder.append(".\n");
        }
        return builder.toString();
    }

    /**
     * Returns a new list with the same elements in order, or an empty list for null input.
     * Current-provider candidates are flagged in place to treat CPF/CNPJ as CPF, so the flag is
     * also visible through the original list.
     */
    public static List<Pessoa> tratarPrestadorContaAtualComoPF(List<Pessoa> pessoas) {
        List<Pessoa> pessoasNovas = new ArrayList<Pessoa>();
        if(pessoas != null){
            for(Pessoa pessoa : pessoas){
                if(pessoa instanceof PessoaCandidato){
                    PessoaCandidato candidato = (PessoaCandidato) pessoa;
                    if(candidato.isPrestadorContaAtual()){
                        candidato.setTratarCpfCnpjComoCpf(Boolean.TRUE);
                    }
                }
                pessoasNovas.add(pessoa);
            }
        }
        return pessoasNovas;
    }
    
    /**
     * Prints to standard output the enum mapping text generated for SituacaoPessoaEnum.
     */
    public static void main(String[] args) throws Exception {
        System.out.println(EnumPropertyReader.gerarConfiguracao(SituacaoPessoaEnum.class));
    }

}
