/*
 * Loads the permissionário selected in the panel's table into the rest of the panel each time the
 * table is clicked. The selected row is cast to Permissionario, and its registration number is
 * stored in the panel. Its fields are then bound into the panel, and the slider and current-line
 * text are moved to that same number. Any exception along the way is logged and reported in a
 * dialog, and the panel keeps whatever the earlier steps had already set.
 */
package br.jus.tse.sepel2.spce.fase1.gui.action.permissionario;

import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.PnlPermissionarios;
import br.jus.tse.sepel2.spce.fase1.gui.apresentacao.permissionario.binder.PermissionarioBinder;
import br.jus.tse.sepel2.spce.fase1.gui.bean.Permissionario;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

public class SelecionarPermissionarioTabelaMouseClicked extends MouseAdapter
{

	private final PnlPermissionarios pnlPermissionarios;


	public SelecionarPermissionarioTabelaMouseClicked(final PnlPermissionarios _pnlPermissionarios)
	{
		this.pnlPermissionarios = _pnlPermissionarios;
	}

	@Override
	public void mouseClicked(final MouseEvent e)
	{
		try
		{
			final Permissionario permissionario = (Permissionario) this.pnlPermissionarios.getTblPermissionarios().getLinhaSelecionada();
			this.pnlPermissionarios.setNrRegistro(permissionario.getNrRegistro());

			PermissionarioBinder.bindToPanel(permissionario, this.pnlPermissionarios);

			this.pnlPermissionarios.getjSlider().setValue(permissionario.getNrRegistro());
			this.pnlPermissionarios.getTxtLinhaAtual().setText(permissionario.getNrRegistro().toString());

			// Reached only when every step above succeeded, so a failed load leaves the remove
			// button as it was.
			this.pnlPermissionarios.enableBtnRemover();
		}
		catch (final Exception ex)
		{
			Logger.getLogger(SelecionarPermissionarioTabelaMouseClicked.class.getName()).log(Level.SEVERE, null, ex);
			JOptionPane.showMessageDialog(this.pnlPermissionarios, "Erro ao obter permissionário da lista.");
		}
	}
}
