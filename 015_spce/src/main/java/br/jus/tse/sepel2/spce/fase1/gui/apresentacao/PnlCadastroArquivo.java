package br.jus.tse.sepel2.spce.fase1.gui.apresentacao;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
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
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.ParseException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Base dos painéis de cadastro de um arquivo de registros (notas fiscais eletrônicas, permissionários): dados do
 * arquivo (remessa e lote, com a remessa e o lote corrigidos), os campos do registro selecionado, a tabela dos
 * registros com a navegação e os botões que abrem, salvam e geram o arquivo.
 * <p>
 * Os registros informados são mantidos no cabeçalho do arquivo; cada painel diz como ler e exibir um registro,
 * quais campos o registro tem e qual ação grava o arquivo.
 * <p>
 * Os métodos abstratos que criam e configuram componentes são chamados pelo construtor desta classe: os atributos
 * que eles preenchem nas subclasses não podem ter inicializador.
 *
 * @param <H> o cabeçalho do arquivo, que guarda os registros
 * @param <R> o registro do arquivo
 */
public abstract class PnlCadastroArquivo<H, R> extends JPanel {

    private static final long serialVersionUID = 1L;

    private static final Charset CHARSET_ARQUIVO = Charset.forName("ISO-8859-1");

    private final TelaPrincipal telaPrincipal;
    private H header;
    private Integer nrRegistro;
    private File arquivo;

    private PnlBarraPreta pnlBarraTitulo;
    private TabelaTSE<R> tabela;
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

    /**
     * Cria o painel exibido no contêiner da tela principal.
     *
     * @param telaPrincipal a tela principal
     * @param header o cabeçalho do arquivo, com a lista (vazia) de registros
     */
    protected PnlCadastroArquivo(TelaPrincipal telaPrincipal, H header) {
        this.telaPrincipal = telaPrincipal;
        this.header = header;
        initComponents();
        configuraTela();
    }

    /**
     * @return o título do painel, na barra de título (seguido do nome do arquivo aberto)
     */
    protected abstract String getTitulo();

    /**
     * @return o título da janela de seleção do arquivo a abrir
     */
    protected abstract String getTituloSelecaoArquivo();

    /**
     * @return o título da moldura dos campos do registro
     */
    protected abstract String getTituloRegistro();

    /**
     * @return a mensagem exibida (seguida da mensagem do erro) quando o registro informado não pode ser lido
     */
    protected abstract String getMensagemRegistroIncompleto();

    /**
     * @return os registros do cabeçalho
     */
    protected abstract List<R> getRegistros();

    /**
     * Cria os campos do registro.
     */
    protected abstract void criarCamposRegistro();

    /**
     * Dispõe os campos do registro no painel, com {@link #adicionarCampo(JPanel, String, JComponent, int, int)}.
     *
     * @param pnlRegistro o painel dos campos do registro
     */
    protected abstract void adicionarCamposRegistro(JPanel pnlRegistro);

    /**
     * Define a classe, os títulos, os campos e os formatos das colunas da tabela dos registros.
     *
     * @param tabela a tabela dos registros
     */
    protected abstract void configurarColunas(TabelaTSE<R> tabela);

    /**
     * @return o tratador do clique na tabela, que seleciona o registro clicado
     */
    protected abstract MouseListener criarSelecaoTabela();

    /**
     * Preenche as listas de seleção dos campos do registro.
     */
    protected abstract void preencherListas();

    /**
     * @param compress se gera o arquivo de entrega (compactado)
     * @param salvaAntesGerar se o arquivo é salvo antes da geração do arquivo de entrega
     * @return a ação que grava o arquivo
     */
    protected abstract ActionListener criarAcaoSalvar(boolean compress, boolean salvaAntesGerar);

    /**
     * Carrega no painel os registros de um arquivo salvo.
     *
     * @param registros as linhas do arquivo
     * @throws Exception se o arquivo não puder ser lido
     */
    protected abstract void carregarArquivo(List<String> registros) throws Exception;

    /**
     * @return o registro informado nos campos do painel
     */
    protected abstract R lerRegistro();

    /**
     * Exibe o registro nos campos do painel.
     *
     * @param registro o registro
     */
    protected abstract void exibirRegistro(R registro);

    /**
     * @param registro o registro
     * @return o número do registro no arquivo
     */
    protected abstract Integer numeroDoRegistro(R registro);

    /**
     * @param registro o registro
     * @param nrRegistro o novo número do registro no arquivo
     */
    protected abstract void renumerarRegistro(R registro, Integer nrRegistro);

    /**
     * Limpa os campos próprios do registro (o número do registro é limpo por esta classe).
     */
    protected abstract void limparCamposRegistro();

    /**
     * @return o campo que recebe o foco quando os campos do registro são limpos
     */
    protected abstract JComponent getCampoInicialRegistro();

    private void configuraTela() {
        pnlBarraTitulo.getLblTitulo().setText(getTitulo());
        preencherListas();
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
                adicionarRegistro();
            }
        });
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                removerRegistro();
            }
        });
        btnLimpar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                limparRegistro();
            }
        });
        btnSalvar.addActionListener(criarAcaoSalvar(false, false));
        btnGerar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // o arquivo é salvo antes da geração do arquivo de entrega
                criarAcaoSalvar(false, true).actionPerformed(e);
                if (getArquivo() != null) {
                    criarAcaoSalvar(true, false).actionPerformed(e);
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
     * Abre um arquivo salvo e carrega os registros no painel.
     */
    private void abrirArquivo() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle(getTituloSelecaoArquivo());
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File selecionado = fileChooser.getSelectedFile();
            try {
                List<String> registros = Files.readAllLines(selecionado.toPath(), CHARSET_ARQUIVO);
                carregarArquivo(registros);
                setArquivo(selecionado);
                pnlBarraTitulo.getLblTitulo().setText(getTitulo() + " - " + selecionado.getName());
                limparRegistro();
            } catch (Exception ex) {
                Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Não foi possível abrir o arquivo.\n" + ex.getMessage(), "Erro",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Inclui o registro informado (ou altera o registro selecionado).
     */
    private void adicionarRegistro() {
        try {
            R registro = lerRegistro();
            List<R> registros = getRegistros();
            if (nrRegistro != null && nrRegistro <= registros.size()) {
                registros.set(nrRegistro - 1, registro);
            } else {
                registros.add(registro);
            }
            atualizarTabela();
            limparRegistro();
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, getMensagemRegistroIncompleto() + "\n" + ex.getMessage(), "Erro",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Remove o registro selecionado e renumera os demais.
     */
    private void removerRegistro() {
        List<R> registros = getRegistros();
        if (nrRegistro == null || nrRegistro > registros.size()) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Confirma a exclusão deste registro?", "Confirmação",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            registros.remove(nrRegistro - 1);
            for (int i = 0; i < registros.size(); i++) {
                renumerarRegistro(registros.get(i), i + 1);
            }
            atualizarTabela();
            limparRegistro();
        }
    }

    private void limparRegistro() {
        nrRegistro = null;
        txtNrRegistro.setText("");
        limparCamposRegistro();
        btnRemover.setEnabled(false);
        getCampoInicialRegistro().grabFocus();
    }

    private void atualizarTabela() {
        tabela.setDadosTabela(getRegistros());
        tabela.updateUI();
        calculaLinhasInicioFim();
    }

    private void selecionarRegistro(int registro) {
        List<R> registros = getRegistros();
        if (registro >= 1 && registro <= registros.size() && !Integer.valueOf(registro).equals(nrRegistro)) {
            R selecionado = registros.get(registro - 1);
            setNrRegistro(numeroDoRegistro(selecionado));
            exibirRegistro(selecionado);
            txtLinhaAtual.setText(String.valueOf(registro));
            enableBtnRemover();
        }
    }

    /**
     * Ajusta a navegação (primeira e última linha) à quantidade de registros do arquivo.
     */
    public void calculaLinhasInicioFim() {
        int total = header != null && getRegistros() != null ? getRegistros().size() : 0;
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
        tabela = new TabelaTSE<R>();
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
        criarCamposRegistro();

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

        JPanel pnlRegistro = new JPanel(new GridBagLayout());
        pnlRegistro.setBackground(Color.white);
        pnlRegistro.setBorder(BorderFactory.createTitledBorder(getTituloRegistro()));
        adicionarCampo(pnlRegistro, "Registro", txtNrRegistro, 0, 0);
        adicionarCamposRegistro(pnlRegistro);

        JPanel pnlBotoesRegistro = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoesRegistro.setOpaque(false);
        pnlBotoesRegistro.add(btnAdicionar);
        pnlBotoesRegistro.add(btnRemover);
        pnlBotoesRegistro.add(btnLimpar);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 6;
        gbc.anchor = GridBagConstraints.EAST;
        pnlRegistro.add(pnlBotoesRegistro, gbc);

        JPanel pnlCampos = new JPanel(new BorderLayout());
        pnlCampos.add(pnlArquivo, BorderLayout.NORTH);
        pnlCampos.add(pnlRegistro, BorderLayout.CENTER);

        JPanel pnlNorte = new JPanel(new BorderLayout());
        pnlNorte.add(pnlBarraTitulo, BorderLayout.NORTH);
        pnlNorte.add(pnlCampos, BorderLayout.CENTER);

        configurarColunas(tabela);
        ComponentesTela.configurarSelecaoUnica(tabela, criarSelecaoTabela());
        tabela.setPreferredSize(new Dimension(760, 180));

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
        add(tabela, BorderLayout.CENTER);
        add(pnlSul, BorderLayout.SOUTH);
    }

    /**
     * Cria um campo com máscara de digitação.
     *
     * @param mascara a máscara (formato de {@link MaskFormatter})
     * @return o campo
     */
    protected JFormattedTextField criarCampoMascara(String mascara) {
        JFormattedTextField campo = new JFormattedTextField();
        try {
            campo.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(mascara)));
        } catch (ParseException ex) {
            Logger.getLogger(getClass().getName()).log(Level.SEVERE, null, ex);
        }
        return campo;
    }

    /**
     * Adiciona ao painel um campo com o seu rótulo, na linha e na coluna (par rótulo e campo) dadas.
     *
     * @param painel o painel, com {@link GridBagLayout}
     * @param rotulo o rótulo do campo
     * @param campo o campo
     * @param linha a linha
     * @param coluna a coluna (cada coluna ocupa duas células: rótulo e campo)
     */
    protected static void adicionarCampo(JPanel painel, String rotulo, JComponent campo, int linha, int coluna) {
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

    /**
     * @return a tabela dos registros
     */
    protected TabelaTSE<R> getTabela() {
        return tabela;
    }

    public TelaPrincipal getTelaPrincipal() {
        return telaPrincipal;
    }

    public H getHeader() {
        return header;
    }

    public void setHeader(H header) {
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
}
