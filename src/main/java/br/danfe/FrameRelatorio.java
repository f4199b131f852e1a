/*
 * Builds the maximized report window, with a save button and a title label along the top and,
 * below them, a scroll pane that callers fill with the report view. The button does no saving
 * itself: each click calls salvarEmPdf on every registered listener, in registration order.
 * Closing the window disposes it, and the windowClosed handler then ends the whole JVM.
 */
package br.danfe;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class FrameRelatorio extends JFrame {
	private static final long serialVersionUID = 1L;
	private JPanel painelPrincipal;
	/**
	 * Filled by addFrameRelatorioListeners; nulls are never stored, while duplicates are kept and
	 * each entry is called once per click.
	 */
	private ArrayList<FrameRelatorioListeners> listeners = new ArrayList<>();
	/**
	 * Public, and the controller sets its viewport view directly.
	 */
	public JScrollPane painelPDF;

	/**
	 * Create the frame.
	 */
	public FrameRelatorio() {
		
		// The look-and-feel is set before any component is created, so the components below use
		// it. If that class cannot be loaded or is unsupported on the platform, the exception is
		// printed and the current look-and-feel stays.
		try {
			UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
		} catch (Exception e) {
			e.printStackTrace();
		}

		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent evento) {
				System.out.println("Fechar Janela - Encerrar Programa");
				// windowClosed fires only after the frame is disposed, which DISPOSE_ON_CLOSE
				// triggers when the user closes it; System.exit then stops the JVM even if other
				// windows are open.
				System.exit(0);
			}
		});

		setMinimumSize(new Dimension(800, 600));
		// APPLICATION_EXCLUDE keeps this frame usable while application-modal dialogs, such as the
		// file chooser or message boxes, are open.
		setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
		setTitle("DANFE - SofwareTool");
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				FrameRelatorio.class.getResource("/Imagens/SalvarImprimir.png")));
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		// The 800x600 bounds apply when the frame is restored; MAXIMIZED_BOTH opens it filling the
		// screen.
		setBounds(100, 100, 800, 600);
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		painelPrincipal = new JPanel();
		painelPrincipal.setBackground(Color.WHITE);
		painelPrincipal.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(painelPrincipal);

		JButton botaoSalvarPDF = new JButton("Salvar em PDF");
		botaoSalvarPDF.setToolTipText("Salvar a DANFE em PDF");
		botaoSalvarPDF.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evento) {
				for (FrameRelatorioListeners listener : listeners) {
					listener.salvarEmPdf();
				}
			}
		});
		botaoSalvarPDF.setFont(new Font("Tahoma", Font.BOLD, 13));

		painelPDF = new JScrollPane();
		painelPDF.setToolTipText("SoftwareTool - Visualizador de Danfe");

		JLabel lblSofwaretoolVisualizador = new JLabel("Danfe NF-e");
		lblSofwaretoolVisualizador.setForeground(Color.BLUE);
		lblSofwaretoolVisualizador.setHorizontalAlignment(SwingConstants.CENTER);
		lblSofwaretoolVisualizador.setFont(new Font("Tahoma", Font.BOLD, 14));
		GroupLayout gl_painelPrincipal = new GroupLayout(painelPrincipal);
		// Horizontally, the scroll pane spans the full width; in the top row the button stays at
		// 151 px and the label takes the rest.
		gl_painelPrincipal.setHorizontalGroup(
			gl_painelPrincipal.createParallelGroup(Alignment.LEADING)
				.addComponent(painelPDF, GroupLayout.DEFAULT_SIZE, 1013, Short.MAX_VALUE)
				.addGroup(gl_painelPrincipal.createSequentialGroup()
					.addComponent(botaoSalvarPDF, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(lblSofwaretoolVisualizador, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)
					.addContainerGap())
		);
		// Vertically, the button and label share a baseline row, and the scroll pane below absorbs
		// all extra height.
		gl_painelPrincipal.setVerticalGroup(
			gl_painelPrincipal.createParallelGroup(Alignment.LEADING)
				.addGroup(gl_painelPrincipal.createSequentialGroup()
					.addGroup(gl_painelPrincipal.createParallelGroup(Alignment.BASELINE)
						.addComponent(botaoSalvarPDF)
						.addComponent(lblSofwaretoolVisualizador))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(painelPDF, GroupLayout.DEFAULT_SIZE, 520, Short.MAX_VALUE))
		);
		painelPrincipal.setLayout(gl_painelPrincipal);
	}
	
	public void addFrameRelatorioListeners(FrameRelatorioListeners listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}
}
