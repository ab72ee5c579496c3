/*
 * Swing panel with two stacked areas: a "Fonte do Recurso" label and combo box on top, and an
 * empty BorderLayout container below that takes the remaining height. The constructor builds and
 * lays out the components, then fills the combo with a blank entry followed by two source choices.
 * The getters return the live components, so a caller can read the combo selection or place its
 * own donor fields inside conteinerDoador.
 */
package br.jus.tse.sepel2.spce.componentes.doadorpartido;

public class PnlDoadorDirecaoPartidaria extends javax.swing.JPanel {

    /**
     * Creates new form PnlDoadorDirecaoPartidaria
     */
    public PnlDoadorDirecaoPartidaria() {
        // initComponents must run first because it creates cbxFonteRecurso; filling the combo
        // before that would dereference a null field.
        initComponents();
        populaComboFonteRecurso();
    }
    
    /**
     * Items are appended in order, and the combo's default model selects the first item added, so
     * the empty string at index 0 is the initial selection and no source is chosen until the user
     * picks one. Calling this again would append duplicate entries.
     */
    private void populaComboFonteRecurso() {
        cbxFonteRecurso.addItem("");
        cbxFonteRecurso.addItem("Fundo PartidÃ¡rio");
        cbxFonteRecurso.addItem("Outros Recursos");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        conteinerDoador = new javax.swing.JPanel();
        conteinerFonteRecurso = new javax.swing.JPanel();
        cbxFonteRecurso = new javax.swing.JComboBox<>();
        lblFonteRecurso = new javax.swing.JLabel();

        setBackground(new java.awt.Color(255, 255, 255));

        conteinerDoador.setBackground(new java.awt.Color(255, 255, 255));
        // BorderLayout is set but nothing is added here, so the container stays empty until a
        // caller fills it through getConteinerDoador.
        conteinerDoador.setLayout(new java.awt.BorderLayout());

        conteinerFonteRecurso.setBackground(new java.awt.Color(255, 255, 255));

        cbxFonteRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
    
        lblFonteRecurso.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
        lblFonteRecurso.setText("Fonte do Recurso");

        javax.swing.GroupLayout conteinerFonteRecursoLayout = new javax.swing.GroupLayout(conteinerFonteRecurso);
        conteinerFonteRecurso.setLayout(conteinerFonteRecursoLayout);
        // The label and combo share a left edge, and the combo is fixed at 264 pixels wide; the
        // trailing gap prefers 514 pixels but can grow to Short.MAX_VALUE, so extra width goes to
        // the right of the combo.
        conteinerFonteRecursoLayout.setHorizontalGroup(
            conteinerFonteRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerFonteRecursoLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(conteinerFonteRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lblFonteRecurso)
                    .addComponent(cbxFonteRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 264, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(514, Short.MAX_VALUE))
        );
        // The label sits above the combo with a related-size gap, and the combo is fixed at 20
        // pixels high; the trailing gap absorbs any extra height.
        conteinerFonteRecursoLayout.setVerticalGroup(
            conteinerFonteRecursoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(conteinerFonteRecursoLayout.createSequentialGroup()
                .addComponent(lblFonteRecurso)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cbxFonteRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // Both containers stretch to the panel's full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(conteinerFonteRecurso, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(conteinerDoador, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The source container keeps its preferred height, while conteinerDoador (preferred 20,
        // maximum unbounded) grows to fill the rest of the panel's height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(conteinerFonteRecurso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(conteinerDoador, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cbxFonteRecurso;
    private javax.swing.JPanel conteinerDoador;
    private javax.swing.JPanel conteinerFonteRecurso;
    private javax.swing.JLabel lblFonteRecurso;
    // End of variables declaration//GEN-END:variables

    /**
     * @return the conteinerDoador
     */
    public javax.swing.JPanel getConteinerDoador() {
        // The live container is returned, so components a caller adds to it without a constraint
        // land in the BorderLayout center.
        return conteinerDoador;
    }

    /**
     * @return the conteinerFonteRecurso
     */
    public javax.swing.JPanel getConteinerFonteRecurso() {
        return conteinerFonteRecurso;
    }

    /**
     * @return the cbxFonteRecurso
     */
    public javax.swing.JComboBox getCbxFonteRecurso() {
        // The combo holds the entries added in the constructor, and index 0, the empty string,
        // means no source has been selected.
        return cbxFonteRecurso;
    }

    /**
     * @return the lblFonteRecurso
     */
    public javax.swing.JLabel getLblFonteRecurso() {
        return lblFonteRecurso;
    }
}
