package br.jus.tse.sepel2.spce.fase1.gui.componentes.formapagamento;

import br.jus.tse.sepel2.spce.componentes.textos.TxtData;
import br.jus.tse.sepel2.spce.componentes.textos.TxtValor;
import br.jus.tse.sepel2.spce.componentes.util.FormataTextoString;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.despesa.Despesa;
import br.jus.tse.sepel2.spce.core.dominio.lancamento.tipos.TipoFonteOrigemEnum;
import br.jus.tse.sepel2.spce.fase1.gui.action.contasbancarias.PopularComboContasBancariasAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class PnlCartaoDebito extends JPanel {
	private JComboBox cbxDadosBancario;
    private JLabel jLabel2;
    private JLabel lblDataPagamento;
    private JLabel lblDocumento;
    private JLabel lblTitulo;
    private JLabel lblValorParcelamento;
    private JSeparator separador;
    private TxtData txtDataParcelamento;
    private JFormattedTextField txtNumeroDocumento;
    private TxtValor txtValorParcelamento;
	
    public PnlCartaoDebito(TipoFonteOrigemEnum tipoFonteOrigemEnum, Despesa despesa) {
        initComponents();
    	
        PopularComboContasBancariasAction.getInstance().populate(cbxDadosBancario, tipoFonteOrigemEnum);
        
        // Exibe uma mensagem sobre conta bancaria quando o combo tem um unico item.
        // O contador e compartilhado com PnlChequeContaBancaria, entao a mensagem so aparece uma vez.
        if (cbxDadosBancario.getItemCount() == 1
                && PnlChequeContaBancaria.countMensagem++ == 0) {
            // Exibe a mensagem em outra thread
            new MensagemContaBancaria().start();
        }
    	
        txtNumeroDocumento.setDocument(new FormataTextoString(23,
                "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"));
        
    }
    
    private void exibirDataParcelamento(TipoFonteOrigemEnum tipoFonteOrigemEnum) {
        txtDataParcelamento.setVisible(!TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(tipoFonteOrigemEnum));
        lblDataPagamento.setVisible(!TipoFonteOrigemEnum.OUTROS_RECURSOS.equals(tipoFonteOrigemEnum));
    }
    
    private void initComponents() {

        separador = new JSeparator();
        lblTitulo = new JLabel();
        lblDataPagamento = new JLabel();
        txtDataParcelamento = new TxtData();
        txtValorParcelamento = new TxtValor();
        lblValorParcelamento = new JLabel();
        lblDocumento = new JLabel();
        txtNumeroDocumento = new JFormattedTextField();
        cbxDadosBancario = new JComboBox<>();
        jLabel2 = new JLabel();

        setBackground(new Color(255, 255, 255));

        separador.setForeground(new Color(255, 255, 255));

        lblTitulo.setFont(new Font("SansSerif", 1, 11));
        lblTitulo.setText("Dados do Débito");

        lblDataPagamento.setFont(new Font("SansSerif", 0, 11));
        lblDataPagamento.setText("Data Pagamento");

        txtDataParcelamento.setBorder(BorderFactory
                .createLineBorder(new Color(164, 175, 179)));
        txtDataParcelamento.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtDataParcelamentoFocusGained(evt);
            }
        });

        txtValorParcelamento.setBorder(BorderFactory
                .createLineBorder(new Color(164, 175, 179)));

        lblValorParcelamento.setFont(new Font("SansSerif", 0, 11));
        lblValorParcelamento.setText("Valor (R$)");

        lblDocumento.setFont(new Font("SansSerif", 0, 11));
        lblDocumento.setText("Nº do Documento (Extrato Bancário)");

        txtNumeroDocumento.setBorder(BorderFactory
                .createLineBorder(new Color(164, 175, 179)));
        txtNumeroDocumento.setFont(new Font("SansSerif", 0, 11));

        cbxDadosBancario.setFont(new Font("SansSerif", 0, 11));

        jLabel2.setFont(new Font("SansSerif", 0, 11));
        jLabel2.setText("Dados Bancários");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(separador, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
                    .addComponent(lblTitulo)
                    .addComponent(jLabel2)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                        .addComponent(cbxDadosBancario, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(lblDocumento, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(txtNumeroDocumento, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(lblDataPagamento)
                                .addComponent(txtDataParcelamento, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(lblValorParcelamento)
                                .addComponent(txtValorParcelamento, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)))))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitulo)
                .addGap(2, 2, 2)
                .addComponent(separador, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(8, 8, 8)
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbxDadosBancario, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(lblDocumento)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(txtNumeroDocumento, GroupLayout.PREFERRED_SIZE, 16, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(lblValorParcelamento)
                        .addGroup(layout.createSequentialGroup()
                            .addGap(20, 20, 20)
                            .addComponent(txtValorParcelamento, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(lblDataPagamento)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(txtDataParcelamento, GroupLayout.PREFERRED_SIZE, 18, GroupLayout.PREFERRED_SIZE))))
                .addGap(0, 9, Short.MAX_VALUE))
        );
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{txtDataParcelamento, txtNumeroDocumento, txtValorParcelamento});
    
    }
    
    private void txtDataParcelamentoFocusGained(FocusEvent evt) {
        if (txtDataParcelamento.getText().startsWith(" ")) {
            txtDataParcelamento.selectAll();
        }
    }

	public TxtData getTxtDataParcelamento() {
		return txtDataParcelamento;
	}

	public JFormattedTextField getTxtNumeroDocumento() {
		return txtNumeroDocumento;
	}

	public TxtValor getTxtValorParcelamento() {
		return txtValorParcelamento;
	}

	public JLabel getLblDataPagamento() {
		return lblDataPagamento;
	}

	public JLabel getLblTitulo() {
		return lblTitulo;
	}

	public void setTxtDataParcelamento(TxtData txtDataParcelamento) {
		this.txtDataParcelamento = txtDataParcelamento;
	}
	
    public void visualizarValorParcelamento(boolean visualizar) {
        txtValorParcelamento.setVisible(visualizar);
        lblValorParcelamento.setVisible(visualizar);
    }

	public JComboBox getCbxDadosBancario() {
		return cbxDadosBancario;
	}


}
