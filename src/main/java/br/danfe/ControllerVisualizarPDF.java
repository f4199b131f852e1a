/*
 * Shows a filled JasperReports report in a FrameRelatorio window and connects that window's save
 * button to a PDF export of the same report. showRelatorioPDF first registers the save listener,
 * then places the JasperViewer's content pane in the frame's scroll pane, and finally makes the
 * frame visible.
 */
package br.danfe;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

public class ControllerVisualizarPDF {
	private FrameRelatorio frameRelatorio = new FrameRelatorio();
	
	public void showRelatorioPDF(JasperPrint print) {
		frameRelatorio.addFrameRelatorioListeners(new FrameRelatorioListeners() {
			public void salvarEmPdf() {
				JFileChooser janelaSalvar = new JFileChooser();
				janelaSalvar.setDialogTitle("Salvar");
				janelaSalvar.setFileFilter(new FileNameExtensionFilter("Arquivo PDF", "pdf"));
				janelaSalvar.setSelectedFile(new File(""));
				int resultado = janelaSalvar.showSaveDialog(null);
				String caminhoCompleto = janelaSalvar.getSelectedFile().getAbsolutePath();

				// Nothing is written unless the user approved the dialog.
				if (resultado == JFileChooser.APPROVE_OPTION) {
					// ".pdf" is added only when the chosen name lacks it, so "nota" is saved as "nota.pdf".
					if (!caminhoCompleto.toLowerCase().endsWith(".pdf"))
						caminhoCompleto = caminhoCompleto + ".pdf";
					try {
						// Export failures are shown in an error dialog and their stack trace
						// printed; the listener does not rethrow.
						JasperExportManager.exportReportToPdfFile(print, caminhoCompleto);
						new Mensagens().sucesso("Danfe salva com sucesso em PDF!" + "\n" + "Local: " + caminhoCompleto);
					} catch (JRException e) {
						new Mensagens().erro("Erro ao Salvar PDF");
						e.printStackTrace();
					}
				}
			}
		});

		// Only the viewer's content pane is used, moved into the frame's scroll pane; the viewer's
		// own window is never shown here.
		frameRelatorio.painelPDF.setViewportView(new JasperViewer(print, true).getContentPane());
		
		frameRelatorio.setVisible(true);
	}
}
