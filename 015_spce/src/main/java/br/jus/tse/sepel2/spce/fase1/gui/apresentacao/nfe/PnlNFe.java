package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerararquivo.SalvarArquivoNfeAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.nfe.SelecionarNFeTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.nfe.binder.NFeBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderNFe;
import br.jus.tse.sepel2.spce.fase1.gui.bean.NotaFiscalEletronica;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.NaturezaOperacaoEnum;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.SituacaoNFeEnum;
import br.jus.tse.sepel2.spce.fase1.gui.constantes.TipoPessoaEnum;
import br.jus.tse.sepel2.spce.fase1.gui.session.NFESession;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Painel de cadastro do arquivo de Notas Fiscais Eletrônicas (NFE): dados do arquivo (remessa e lote, com a
 * remessa e o lote corrigidos) e as notas fiscais, uma por registro. As notas informadas são mantidas no
 * {@link HeaderNFe} e gravadas no arquivo pela {@link SalvarArquivoNfeAction}.
 */
public class PnlNFe extends JPanel {

    private static final long serialVersionUID = 1L;

    /** Unidades da federação aceitas na nota fiscal. */
    private static final String[] UFS = { "AC", "AL", "AM", "AP", "BA", "CE", "DF", "ES", "GO", "MA", "MG", "MS", "MT",
        "PA", "PB", "PE", "PI", "PR", "RJ", "RN", "RO", "RR", "RS", "SC", "SE", "SP", "TO" };

    private static final Charset CHARSET_ARQUIVO = Charset.forName("ISO-8859-1");

    private final TelaPrincipal telaPrincipal;
    private HeaderNFe header;
    private Integer nrRegistro;
    private File arquivo;

    private PnlBarraPreta pnlBarraTitulo;
    private TabelaTSE<NotaFiscalEletronica> tblNFe;
    private JSlider jSlider;
    private JTextField txtLinhaAtual;
    private JLabel lblTotalLinhas;
    private JButton btnAbrir;
    private JButton btnAdicionar;
    private JButton btnRemover;
    private JButton btnLimpar;
    private JButton btnSalvar;
    private JButton btnGerar;

    private JFormattedTextField txtNrCnpj;
    private JTextField txtUF;
    private JFormattedTextField txtDataProcessamento;
    private JFormattedTextField txtNrRemessa;
    private JFormattedTextField txtLoteRemessa;
    private JFormattedTextField txtNrRemessaCorrecao;
    private JFormattedTextField txtLoteCorrecao;
    private JTextField txtNumeroNotificacao;

    private JTextField txtNrRegistro;
    private JComboBox cbxUfNFe;
    private JComboBox cbxTipoEmitente;
    private JFormattedTextField txtCpfCnpjEmitente;
    private JFormattedTextField txtCnpjDestinatario;
    private JComboBox cbxNaturezaOperacao;
    private JTextField txtModeloNFe;
    private JFormattedTextField txtDataEmissao;
    private JTextField txtSerieNFe;
    private JTextField txtNumeroNFe;
    private JTextField txtNumeroNFeSubstituida;
    private TxtValor txtValorTotal;
    private JTextField txtChaveAcesso;
    private JComboBox cbxSituacaoNFe;
    private JTextField txtUrlNfe;

    /**
     * Cria o painel exibido no contêiner da tela principal.
     */
    public PnlNFe(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
        this.header = new HeaderNFe();
        this.header.setNotasFiscaisEletronica(new ArrayList<NotaFiscalEletronica>());
        initComponents();
        configuraTela();
    }

    private void configuraTela() {
        pnlBarraTitulo.getLblTitulo().setText("Cadastro de Notas Fiscais Eletrônica");
        for (String uf : UFS) {
            cbxUfNFe.addItem(uf);
        }
        for (TipoPessoaEnum tipoPessoa : TipoPessoaEnum.values()) {
            cbxTipoEmitente.addItem(tipoPessoa.getDescricao());
        }
        for (NaturezaOperacaoEnum naturezaOperacao : NaturezaOperacaoEnum.values()) {
            cbxNaturezaOperacao.addItem(naturezaOperacao.getDescricao());
        }
        for (SituacaoNFeEnum situacao : SituacaoNFeEnum.values()) {
            cbxSituacaoNFe.addItem(situacao.getDescricao());
        }
        if (NFESession.unidadeArrecadadora != null) {
            txtNrCnpj.setText(NFESession.unidadeArrecadadora.getNrCnpj());
            txtUF.setText(NFESession.unidadeArrecadadora.getSgUe());
        }
        addActionListener();
        calculaLinhasInicioFim();
        btnRemover.setEnabled(false);
    }

    private void addActionListener() {
        btnAbrir.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                abrirArquivo();
            }
        });
        btnAdicionar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                adicionarNFe();
            }
        });
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                removerNFe();
            }
        });
        btnLimpar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                limparNFe();
            }
        });
        btnSalvar.addActionListener(new SalvarArquivoNfeAction(this, false, false));
        btnGerar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // o arquivo é salvo antes da geração do arquivo de entrega
                new SalvarArquivoNfeAction(PnlNFe.this, false, true).actionPerformed(e);
                if (getArquivo() != null) {
                    new SalvarArquivoNfeAction(PnlNFe.this, true, false).actionPerformed(e);
                }
            }
        });
        jSlider.addChangeListener(new ChangeListener() {

            @Override
            public void stateChanged(ChangeEvent e) {
                selecionarRegistro(jSlider.getValue());
            }
        });
    }

    /**
     * Abre um arquivo de NFE salvo e carrega as notas no painel.
     */
    private void abrirArquivo() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Selecione o arquivo de Notas Fiscais Eletrônicas");
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File selecionado = fileChooser.getSelectedFile();
            try {
                List<String> registros = Files.readAllLines(selecionado.toPath(), CHARSET_ARQUIVO);
                NFeBinder.bindToPanel(this, registros);
                setArquivo(selecionado);
                pnlBarraTitulo.getLblTitulo().setText("Cadastro de Notas Fiscais Eletrônica - " + selecionado.getName());
                limparNFe();
            } catch (Exception ex) {
                Logger.getLogger(PnlNFe.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Não foi possível abrir o arquivo.\n" + ex.getMessage(), "Erro",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Inclui a nota informada (ou altera a nota do registro selecionado).
     */
    private void adicionarNFe() {
        try {
            NotaFiscalEletronica nfe = NFeBinder.bindToObject(this);
            List<NotaFiscalEletronica> notas = header.getNotasFiscaisEletronica();
            if (nrRegistro != null && nrRegistro <= notas.size()) {
                notas.set(nrRegistro - 1, nfe);
            } else {
                notas.add(nfe);
            }
            atualizarTabela();
            limparNFe();
        } catch (Exception ex) {
            Logger.getLogger(PnlNFe.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Preencha os dados da nota fiscal.\n" + ex.getMessage(), "Erro",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Remove a nota do registro selecionado e renumera as demais.
     */
    private void removerNFe() {
        List<NotaFiscalEletronica> notas = header.getNotasFiscaisEletronica();
        if (nrRegistro == null || nrRegistro > notas.size()) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Confirma a exclusão deste registro?", "Confirmação",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            notas.remove(nrRegistro - 1);
            for (int i = 0; i < notas.size(); i++) {
                notas.get(i).setNrRegistro(i + 1);
            }
            atualizarTabela();
            limparNFe();
        }
    }

    private void limparNFe() {
        nrRegistro = null;
        txtNrRegistro.setText("");
        txtCpfCnpjEmitente.setText("");
        txtCnpjDestinatario.setText("");
        txtModeloNFe.setText("");
        txtDataEmissao.setText("");
        txtSerieNFe.setText("");
        txtNumeroNFe.setText("");
        txtNumeroNFeSubstituida.setText("");
        txtValorTotal.setText("");
        txtChaveAcesso.setText("");
        txtUrlNfe.setText("");
        btnRemover.setEnabled(false);
        cbxUfNFe.grabFocus();
    }

    private void atualizarTabela() {
        tblNFe.setDadosTabela(header.getNotasFiscaisEletronica());
        tblNFe.updateUI();
        calculaLinhasInicioFim();
    }

    private void selecionarRegistro(int registro) {
        List<NotaFiscalEletronica> notas = header.getNotasFiscaisEletronica();
        if (registro >= 1 && registro <= notas.size() && !Integer.valueOf(registro).equals(nrRegistro)) {
            NotaFiscalEletronica nfe = notas.get(registro - 1);
            setNrRegistro(nfe.getNrRegistro());
            NFeBinder.bindToPanel(nfe, this);
            txtLinhaAtual.setText(String.valueOf(registro));
            enableBtnRemover();
        }
    }

    /**
     * Ajusta a navegação (primeira e última linha) à quantidade de notas do arquivo.
     */
    public void calculaLinhasInicioFim() {
        int total = header != null && header.getNotasFiscaisEletronica() != null ? header.getNotasFiscaisEletronica().size() : 0;
        jSlider.setMinimum(total > 0 ? 1 : 0);
        jSlider.setMaximum(total);
        jSlider.setEnabled(total > 0);
        lblTotalLinhas.setText("de " + total);
        if (total == 0) {
            txtLinhaAtual.setText("");
        }
    }

    public void enableBtnRemover() {
        btnRemover.setEnabled(true);
    }

    private void initComponents() {
        pnlBarraTitulo = new PnlBarraPreta();
        tblNFe = new TabelaTSE<NotaFiscalEletronica>();
        jSlider = new JSlider();
        txtLinhaAtual = new JTextField(4);
        lblTotalLinhas = new JLabel();
        btnAbrir = new JButton("Abrir");
        btnAdicionar = new JButton("Adicionar");
        btnRemover = new JButton("Remover");
        btnLimpar = new JButton("Limpar");
        btnSalvar = new JButton("Salvar");
        btnGerar = new JButton("Gerar Arquivo");

        txtNrCnpj = criarCampoMascara("##.###.###/####-##");
        txtUF = new JTextField(2);
        txtDataProcessamento = criarCampoMascara("##/##/####");
        txtNrRemessa = new JFormattedTextField();
        txtLoteRemessa = new JFormattedTextField();
        txtNrRemessaCorrecao = new JFormattedTextField();
        txtLoteCorrecao = new JFormattedTextField();
        txtNumeroNotificacao = new JTextField();

        txtNrRegistro = new JTextField(4);
        cbxUfNFe = new JComboBox();
        cbxTipoEmitente = new JComboBox();
        txtCpfCnpjEmitente = new JFormattedTextField();
        txtCnpjDestinatario = new JFormattedTextField();
        cbxNaturezaOperacao = new JComboBox();
        txtModeloNFe = new JTextField();
        txtDataEmissao = criarCampoMascara("##/##/####");
        txtSerieNFe = new JTextField();
        txtNumeroNFe = new JTextField();
        txtNumeroNFeSubstituida = new JTextField();
        txtValorTotal = new TxtValor();
        txtChaveAcesso = new JTextField();
        cbxSituacaoNFe = new JComboBox();
        txtUrlNfe = new JTextField();

        setBackground(Color.white);
        setLayout(new BorderLayout());
        txtNrCnpj.setEditable(false);
        txtUF.setEditable(false);
        txtNrRegistro.setEditable(false);
        txtLinhaAtual.setEditable(false);

        JPanel pnlArquivo = new JPanel(new GridBagLayout());
        pnlArquivo.setBackground(Color.white);
        pnlArquivo.setBorder(BorderFactory.createTitledBorder("Arquivo"));
        adicionarCampo(pnlArquivo, "CNPJ", txtNrCnpj, 0, 0);
        adicionarCampo(pnlArquivo, "UF", txtUF, 0, 1);
        adicionarCampo(pnlArquivo, "Data do Processamento", txtDataProcessamento, 0, 2);
        adicionarCampo(pnlArquivo, "Nº da Remessa", txtNrRemessa, 1, 0);
        adicionarCampo(pnlArquivo, "Nº do Lote", txtLoteRemessa, 1, 1);
        adicionarCampo(pnlArquivo, "Nº da Notificação", txtNumeroNotificacao, 1, 2);
        adicionarCampo(pnlArquivo, "Nº da Remessa Corrigida", txtNrRemessaCorrecao, 2, 0);
        adicionarCampo(pnlArquivo, "Nº do Lote Corrigido", txtLoteCorrecao, 2, 1);

        JPanel pnlNota = new JPanel(new GridBagLayout());
        pnlNota.setBackground(Color.white);
        pnlNota.setBorder(BorderFactory.createTitledBorder("Nota Fiscal Eletrônica"));
        adicionarCampo(pnlNota, "Registro", txtNrRegistro, 0, 0);
        adicionarCampo(pnlNota, "UF", cbxUfNFe, 0, 1);
        adicionarCampo(pnlNota, "Situação", cbxSituacaoNFe, 0, 2);
        adicionarCampo(pnlNota, "Tipo do Emitente", cbxTipoEmitente, 1, 0);
        adicionarCampo(pnlNota, "CPF/CNPJ do Emitente", txtCpfCnpjEmitente, 1, 1);
        adicionarCampo(pnlNota, "CNPJ do Destinatário", txtCnpjDestinatario, 1, 2);
        adicionarCampo(pnlNota, "Natureza da Operação", cbxNaturezaOperacao, 2, 0);
        adicionarCampo(pnlNota, "Modelo", txtModeloNFe, 2, 1);
        adicionarCampo(pnlNota, "Data de Emissão", txtDataEmissao, 2, 2);
        adicionarCampo(pnlNota, "Série", txtSerieNFe, 3, 0);
        adicionarCampo(pnlNota, "Número", txtNumeroNFe, 3, 1);
        adicionarCampo(pnlNota, "Número da NFe Substituída", txtNumeroNFeSubstituida, 3, 2);
        adicionarCampo(pnlNota, "Valor Total", txtValorTotal, 4, 0);
        adicionarCampo(pnlNota, "Chave de Acesso", txtChaveAcesso, 4, 1);
        adicionarCampo(pnlNota, "URL de Acesso", txtUrlNfe, 4, 2);

        JPanel pnlBotoesNota = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoesNota.setOpaque(false);
        pnlBotoesNota.add(btnAdicionar);
        pnlBotoesNota.add(btnRemover);
        pnlBotoesNota.add(btnLimpar);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 6;
        gbc.anchor = GridBagConstraints.EAST;
        pnlNota.add(pnlBotoesNota, gbc);

        JPanel pnlCampos = new JPanel(new BorderLayout());
        pnlCampos.add(pnlArquivo, BorderLayout.NORTH);
        pnlCampos.add(pnlNota, BorderLayout.CENTER);

        JPanel pnlNorte = new JPanel(new BorderLayout());
        pnlNorte.add(pnlBarraTitulo, BorderLayout.NORTH);
        pnlNorte.add(pnlCampos, BorderLayout.CENTER);

        tblNFe.setClasse(NotaFiscalEletronica.class);
        tblNFe.setTilulosColunas(new String[] { "Registro", "UF", "Número", "Série", "Data de Emissão", "Emitente", "Valor Total" });
        tblNFe.setCamposColunas(new String[] { "nrRegistro", "uf", "numeroNFe", "serieNFe", "dataEmissao", "cpfCnpjEmitente", "valorTotalNFe" });
        tblNFe.setFormatosColunas(new String[] { "C60", "C40", "C90", "C60", "C90", "C130", "R100" });
        tblNFe.setSelecionaLinha(true);
        tblNFe.mostra();
        tblNFe.getJTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblNFe.getJTable().addMouseListener(new SelecionarNFeTabelaMouseClicked(this));
        tblNFe.setPreferredSize(new Dimension(760, 180));

        JPanel pnlNavegacao = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlNavegacao.setBackground(Color.white);
        pnlNavegacao.add(new JLabel("Registro"));
        pnlNavegacao.add(jSlider);
        pnlNavegacao.add(txtLinhaAtual);
        pnlNavegacao.add(lblTotalLinhas);

        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.setBackground(Color.white);
        pnlBotoes.add(btnAbrir);
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnGerar);

        JPanel pnlSul = new JPanel(new BorderLayout());
        pnlSul.add(pnlNavegacao, BorderLayout.NORTH);
        pnlSul.add(pnlBotoes, BorderLayout.SOUTH);

        add(pnlNorte, BorderLayout.NORTH);
        add(tblNFe, BorderLayout.CENTER);
        add(pnlSul, BorderLayout.SOUTH);
    }

    private static JFormattedTextField criarCampoMascara(String mascara) {
        JFormattedTextField campo = new JFormattedTextField();
        try {
            campo.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(mascara)));
        } catch (ParseException ex) {
            Logger.getLogger(PnlNFe.class.getName()).log(Level.SEVERE, null, ex);
        }
        return campo;
    }

    private static void adicionarCampo(JPanel painel, String rotulo, JComponent campo, int linha, int coluna) {
        GridBagConstraints gbcRotulo = new GridBagConstraints();
        gbcRotulo.gridx = coluna * 2;
        gbcRotulo.gridy = linha;
        gbcRotulo.anchor = GridBagConstraints.WEST;
        gbcRotulo.insets = new Insets(2, 6, 2, 4);
        painel.add(new JLabel(rotulo), gbcRotulo);

        GridBagConstraints gbcCampo = new GridBagConstraints();
        gbcCampo.gridx = coluna * 2 + 1;
        gbcCampo.gridy = linha;
        gbcCampo.fill = GridBagConstraints.HORIZONTAL;
        gbcCampo.weightx = 1;
        gbcCampo.insets = new Insets(2, 0, 2, 6);
        campo.setPreferredSize(new Dimension(150, 20));
        painel.add(campo, gbcCampo);
    }

    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    public HeaderNFe getHeader() {
        return header;
    }

    public void setHeader(HeaderNFe header) {
        this.header = header;
    }

    public Integer getNrRegistro() {
        return nrRegistro;
    }

    public void setNrRegistro(Integer nrRegistro) {
        this.nrRegistro = nrRegistro;
    }

    public File getArquivo() {
        return arquivo;
    }

    public void setArquivo(File arquivo) {
        this.arquivo = arquivo;
    }

    public PnlBarraPreta getPnlBarraTitulo() {
        return pnlBarraTitulo;
    }

    public TabelaTSE<NotaFiscalEletronica> getTblNFe() {
        return tblNFe;
    }

    public JSlider getjSlider() {
        return jSlider;
    }

    public JTextField getTxtLinhaAtual() {
        return txtLinhaAtual;
    }

    public JFormattedTextField getTxtNrCnpj() {
        return txtNrCnpj;
    }

    public JTextField getTxtUF() {
        return txtUF;
    }

    public JFormattedTextField getTxtDataProcessamento() {
        return txtDataProcessamento;
    }

    public JFormattedTextField getTxtNrRemessa() {
        return txtNrRemessa;
    }

    public JFormattedTextField getTxtLoteRemessa() {
        return txtLoteRemessa;
    }

    public JFormattedTextField getTxtNrRemessaCorrecao() {
        return txtNrRemessaCorrecao;
    }

    public JFormattedTextField getTxtLoteCorrecao() {
        return txtLoteCorrecao;
    }

    public JTextField getTxtNumeroNotificacao() {
        return txtNumeroNotificacao;
    }

    public JTextField getTxtNrRegistro() {
        return txtNrRegistro;
    }

    public JComboBox getCbxUfNFe() {
        return cbxUfNFe;
    }

    public JComboBox getCbxTipoEmitente() {
        return cbxTipoEmitente;
    }

    public JFormattedTextField getTxtCpfCnpjEmitente() {
        return txtCpfCnpjEmitente;
    }

    public JFormattedTextField getTxtCnpjDestinatario() {
        return txtCnpjDestinatario;
    }

    public JComboBox getCbxNaturezaOperacao() {
        return cbxNaturezaOperacao;
    }

    public JTextField getTxtModeloNFe() {
        return txtModeloNFe;
    }

    public JFormattedTextField getTxtDataEmissao() {
        return txtDataEmissao;
    }

    public JTextField getTxtSerieNFe() {
        return txtSerieNFe;
    }

    public JTextField getTxtNumeroNFe() {
        return txtNumeroNFe;
    }

    public JTextField getTxtNumeroNFeSubstituida() {
        return txtNumeroNFeSubstituida;
    }

    public TxtValor getTxtValorTotal() {
        return txtValorTotal;
    }

    public JTextField getTxtChaveAcesso() {
        return txtChaveAcesso;
    }

    public JComboBox getCbxSituacaoNFe() {
        return cbxSituacaoNFe;
    }

    public JTextField getTxtUrlNfe() {
        return txtUrlNfe;
    }
}
