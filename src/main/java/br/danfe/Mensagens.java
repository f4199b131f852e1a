/*
 * Shows modal message dialogs with a shared title, using the information or error icon. The
 * constructor sets the Windows look-and-feel before any dialog appears and prints the exception if
 * that look-and-feel is unavailable.
 */
package br.danfe;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class Mensagens {
	/**
	 * Title used by every dialog; it is set only in the constructor.
	 */
	String title;

	public Mensagens() {
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {
			e.printStackTrace();
		}
		title = " = Notificação =";
	}


	public void msgConexaoSucesso() {
		String msg = "Conexão com Sucesso";
		// A null parent centres each dialog on screen instead of over a window.
		JOptionPane.showMessageDialog(null, msg, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public void msgConexaoErroFire() {
		String msg = "Erro ao conectar no Banco de Dados, por favor contate o suporte";
		JOptionPane.showMessageDialog(null, msg, title, JOptionPane.ERROR_MESSAGE);
	}
	
	public void sucesso(String texto) {
		JOptionPane.showMessageDialog(null, texto, title, JOptionPane.INFORMATION_MESSAGE);
	}

	public void erro(String texto) {
		JOptionPane.showMessageDialog(null, texto, title, JOptionPane.ERROR_MESSAGE);
	}
}
