package br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario;

import br.jus.tse.sepel2.spce.componentes.tabela.TabelaTSE;
import br.jus.tse.sepel2.spce.componentes.titulos.PnlBarraPreta;
import br.jus.tse.sepel2.spce.fase1.gui.action.gerararquivo.SalvarArquivoPermissionariosAction;
import br.jus.tse.sepel2.spce.fase1.gui.action.permissionario.SelecionarPermissionarioTabelaMouseClicked;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.TelaPrincipal;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.binder.PermissionarioBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.HeaderPermissionario;
import br.jus.tse.sepel2.spce.fase1.gui.bean.Permissionario;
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
 * Painel de cadastro do arquivo de informações de permissionários: dados do arquivo (remessa e lote, com a
 * remessa e o lote corrigidos) e os permissionários, um por registro. Os permissionários informados são
 * mantidos no {@link HeaderPermissionario} e gravados no arquivo pela {@link SalvarArquivoPermissionariosAction}.
 */
public class PnlPermissionarios extends JPanel {

    private static final long serialVersionUID = 1L;

    private static final Charset CHARSET_ARQUIVO = Charset.forName("ISO-8859-1");

    private final TelaPrincipal telaPrincipal;
    private HeaderPermissionario header;
    private Integer nrRegistro;
    private File arquivo;

    private PnlBarraPreta pnlBarraTitulo;
    private TabelaTSE<Permissionario> tblPermissionarios;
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
    private JComboBox cbxTipoPessoa;
    private JFormattedTextField txtCpfCnpjPermissionario;
    private JTextField txtNomePermissionario;
    private JTextField txtTipoPermissionario;
    private JFormattedTextField txtDataPermissao;
    private JFormattedTextField txtDataValidade;

    /**
     * Cria o painel exibido no contêiner da tela principal.
     */
    public PnlPermissionarios(TelaPrincipal telaPrincipal) {
        this.telaPrincipal = telaPrincipal;
        this.header = new HeaderPermissionario();
        this.header.setPermissionarioList(new ArrayList<Permissionario>());
        initComponents();
        configuraTela();
    }

    private void configuraTela() {
        pnlBarraTitulo.getLblTitulo().setText("Cadastro de Arquivos de Permissionários");
        for (TipoPessoaEnum tipoPessoa : TipoPessoaEnum.values()) {
            cbxTipoPessoa.addItem(tipoPessoa.getDescricao());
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
                adicionarPermissionario();
            }
        });
        btnRemover.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                removerPermissionario();
            }
        });
        btnLimpar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                limparPermissionario();
            }
        });
        btnSalvar.addActionListener(new SalvarArquivoPermissionariosAction(this, false, false));
        btnGerar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // o arquivo é salvo antes da geração do arquivo de entrega
                new SalvarArquivoPermissionariosAction(PnlPermissionarios.this, false, true).actionPerformed(e);
                if (getArquivo() != null) {
                    new SalvarArquivoPermissionariosAction(PnlPermissionarios.this, true, false).actionPerformed(e);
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
     * Abre um arquivo de permissionários salvo e carrega os permissionários no painel.
     */
    private void abrirArquivo() {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setDialogTitle("Selecione o arquivo de permissionários");
        if (fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            File selecionado = fileChooser.getSelectedFile();
            try {
                List<String> registros = Files.readAllLines(selecionado.toPath(), CHARSET_ARQUIVO);
                PermissionarioBinder.bindToPanel(this, registros);
                setArquivo(selecionado);
                pnlBarraTitulo.getLblTitulo().setText("Cadastro de Arquivos de Permissionários - " + selecionado.getName());
                limparPermissionario();
            } catch (Exception ex) {
                Logger.getLogger(PnlPermissionarios.class.getName()).log(Level.SEVERE, null, ex);
                JOptionPane.showMessageDialog(this, "Não foi possível abrir o arquivo.\n" + ex.getMessage(), "Erro",
                        JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Inclui o permissionário informado (ou altera o do registro selecionado).
     */
    private void adicionarPermissionario() {
        try {
            Permissionario permissionario = PermissionarioBinder.bindToObject(this);
            List<Permissionario> permissionarios = header.getPermissionarioList();
            if (nrRegistro != null && nrRegistro <= permissionarios.size()) {
                permissionarios.set(nrRegistro - 1, permissionario);
            } else {
                permissionarios.add(permissionario);
            }
            atualizarTabela();
            limparPermissionario();
        } catch (Exception ex) {
            Logger.getLogger(PnlPermissionarios.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(this, "Preencha os dados do permissionário.\n" + ex.getMessage(), "Erro",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Remove o permissionário do registro selecionado e renumera os demais.
     */
    private void removerPermissionario() {
        List<Permissionario> permissionarios = header.getPermissionarioList();
        if (nrRegistro == null || nrRegistro > permissionarios.size()) {
            return;
        }
        if (JOptionPane.showConfirmDialog(this, "Confirma a exclusão deste registro?", "Confirmação",
                JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            permissionarios.remove(nrRegistro - 1);
            for (int i = 0; i < permissionarios.size(); i++) {
                permissionarios.get(i).setNrRegistro(i + 1);
            }
            atualizarTabela();
            limparPermissionario();
        }
    }

    private void limparPermissionario() {
        nrRegistro = null;
        txtNrRegistro.setText("");
        txtCpfCnpjPermissionario.setText("");
        txtNomePermissionario.setText("");
        txtTipoPermissionario.setText("");
        txtDataPermissao.setText("");
        txtDataValidade.setText("");
        btnRemover.setEnabled(false);
        cbxTipoPessoa.grabFocus();
    }

    private void atualizarTabela() {
        tblPermissionarios.setDadosTabela(header.getPermissionarioList());
        tblPermissionarios.updateUI();
        calculaLinhasInicioFim();
    }

    private void selecionarRegistro(int registro) {
        List<Permissionario> permissionarios = header.getPermissionarioList();
        if (registro >= 1 && registro <= permissionarios.size() && !Integer.valueOf(registro).equals(nrRegistro)) {
            Permissionario permissionario = permissionarios.get(registro - 1);
            setNrRegistro(permissionario.getNrRegistro());
            PermissionarioBinder.bindToPanel(permissionario, this);
            txtLinhaAtual.setText(String.valueOf(registro));
            enableBtnRemover();
        }
    }

    /**
     * Ajusta a navegação (primeira e última linha) à quantidade de permissionários do arquivo.
     */
    public void calculaLinhasInicioFim() {
        int total = header != null && header.getPermissionarioList() != null ? header.getPermissionarioList().size() : 0;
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
        tblPermissionarios = new TabelaTSE<Permissionario>();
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
        cbxTipoPessoa = new JComboBox();
        txtCpfCnpjPermissionario = new JFormattedTextField();
        txtNomePermissionario = new JTextField();
        txtTipoPermissionario = new JTextField();
        txtDataPermissao = criarCampoMascara("##/##/####");
        txtDataValidade = criarCampoMascara("##/##/####");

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

        JPanel pnlPermissionario = new JPanel(new GridBagLayout());
        pnlPermissionario.setBackground(Color.white);
        pnlPermissionario.setBorder(BorderFactory.createTitledBorder("Permissionário"));
        adicionarCampo(pnlPermissionario, "Registro", txtNrRegistro, 0, 0);
        adicionarCampo(pnlPermissionario, "Tipo de Pessoa", cbxTipoPessoa, 0, 1);
        adicionarCampo(pnlPermissionario, "CPF/CNPJ", txtCpfCnpjPermissionario, 0, 2);
        adicionarCampo(pnlPermissionario, "Nome", txtNomePermissionario, 1, 0);
        adicionarCampo(pnlPermissionario, "Tipo de Permissionário", txtTipoPermissionario, 1, 1);
        adicionarCampo(pnlPermissionario, "Data da Permissão", txtDataPermissao, 2, 0);
        adicionarCampo(pnlPermissionario, "Data de Validade", txtDataValidade, 2, 1);

        JPanel pnlBotoesPermissionario = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoesPermissionario.setOpaque(false);
        pnlBotoesPermissionario.add(btnAdicionar);
        pnlBotoesPermissionario.add(btnRemover);
        pnlBotoesPermissionario.add(btnLimpar);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 10;
        gbc.gridwidth = 6;
        gbc.anchor = GridBagConstraints.EAST;
        pnlPermissionario.add(pnlBotoesPermissionario, gbc);

        JPanel pnlCampos = new JPanel(new BorderLayout());
        pnlCampos.add(pnlArquivo, BorderLayout.NORTH);
        pnlCampos.add(pnlPermissionario, BorderLayout.CENTER);

        JPanel pnlNorte = new JPanel(new BorderLayout());
        pnlNorte.add(pnlBarraTitulo, BorderLayout.NORTH);
        pnlNorte.add(pnlCampos, BorderLayout.CENTER);

        tblPermissionarios.setClasse(Permissionario.class);
        tblPermissionarios.setTilulosColunas(new String[] { "Registro", "CPF/CNPJ", "Nome", "Tipo", "Data da Permissão", "Data de Validade" });
        tblPermissionarios.setCamposColunas(new String[] { "nrRegistro", "cpfCnpj", "nomePermissionario", "tipoPermissionario", "dataPermissao", "dataValidade" });
        tblPermissionarios.setFormatosColunas(new String[] { "C60", "C120", "L220", "L120", "C100", "C100" });
        tblPermissionarios.setSelecionaLinha(true);
        tblPermissionarios.mostra();
        tblPermissionarios.getJTable().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblPermissionarios.getJTable().addMouseListener(new SelecionarPermissionarioTabelaMouseClicked(this));
        tblPermissionarios.setPreferredSize(new Dimension(760, 180));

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
        add(tblPermissionarios, BorderLayout.CENTER);
        add(pnlSul, BorderLayout.SOUTH);
    }

    private static JFormattedTextField criarCampoMascara(String mascara) {
        JFormattedTextField campo = new JFormattedTextField();
        try {
            campo.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(mascara)));
        } catch (ParseException ex) {
            Logger.getLogger(PnlPermissionarios.class.getName()).log(Level.SEVERE, null, ex);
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

    public HeaderPermissionario getHeader() {
        return header;
    }

    public void setHeader(HeaderPermissionario header) {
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

    public TabelaTSE<Permissionario> getTblPermissionarios() {
        return tblPermissionarios;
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

    public JComboBox getCbxTipoPessoa() {
        return cbxTipoPessoa;
    }

    public JFormattedTextField getTxtCpfCnpjPermissionario() {
        return txtCpfCnpjPermissionario;
    }

    public JTextField getTxtNomePermissionario() {
        return txtNomePermissionario;
    }

    public JTextField getTxtTipoPermissionario() {
        return txtTipoPermissionario;
    }

    public JFormattedTextField getTxtDataPermissao() {
        return txtDataPermissao;
    }

    public JFormattedTextField getTxtDataValidade() {
        return txtDataValidade;
    }
}
