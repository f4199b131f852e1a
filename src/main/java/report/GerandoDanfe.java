/*
 * Compiles the danfe.jrxml template from the classpath on every call, fills it with one row per
 * det element of the NF-e XML at the given path, and passes the filled print to
 * ControllerVisualizarPDF for display.
 */
package report;

import java.io.File;
import java.util.HashMap;

import br.danfe.ControllerVisualizarPDF;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

public class GerandoDanfe {
	public void GerarDanfe(String caminho) throws JRException {
		JasperReport relatorio = JasperCompileManager.compileReport(
				GerandoDanfe.class.getResourceAsStream("/report/danfe.jrxml"));
		// Cada item (det) da nota é uma linha; os dados da nota são lidos a partir dele.
		JRXmlDataSource dados = new JRXmlDataSource(new File(caminho), "/nfeProc/NFe/infNFe/det");
		// The parameter map is empty, so every value the template prints comes from the XML data
		// source.
		JasperPrint print = JasperFillManager.fillReport(relatorio, new HashMap<>(), dados);
		new ControllerVisualizarPDF().showRelatorioPDF(print);
	}
}
