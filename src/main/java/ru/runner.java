/*
 * Launches DANFE generation from the command line: it parses a fixed expiry date, and only if the
 * current time is still before it and arguments were given does it join them into one path and
 * pass it to GerandoDanfe.GerarDanfe. Missing arguments or a passed expiry show an error dialog
 * through Mensagens and exit with status 0, while a generation failure is printed and shown
 * without an explicit exit.
 */
package ru;

import br.danfe.Mensagens;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import report.GerandoDanfe;

public class runner {	
	public static void main (String args[]){
		DateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");
		Date dateVencimento = null;
		Date dateAtual = new Date();
		
		try {
			dateVencimento = formatter.parse("15.01.2030");
		
			System.out.println("Programa Iniciado");
			System.out.println("Vencimento 15/01/2030");
			// Compares epoch milliseconds, so at or after the expiry instant the else branch ends
			// the program.
			if(dateAtual.getTime() < dateVencimento.getTime()){
				if(args.length > 0){
					String caminho = "";
					// A path with spaces given without quotes arrives split, so the parts are joined with spaces.
					for (int i = 0; i < args.length; i++)
						caminho = caminho + (i > 0 ? " " : "") + args[i];
					
					try{
						System.out.println("Criar Classe GerandoDanfe();");
						//Criar o objeto e gerar a danfe
						GerandoDanfe objGerar = new GerandoDanfe();
						
						System.out.println("Entrar no Método de Gerar DANFE");
						objGerar.GerarDanfe(caminho);
									
				}
				catch(Exception e)
				{
					System.out.println("Erro ao gerar danfe: ");
					e.printStackTrace();
					new Mensagens().erro("Problema na geração da Danfe!\nDetalhes: " + e.toString());
				}
			} else {
				System.out.println("Sem entrada do XML! Programa sera encerrado!");
				new Mensagens().erro("Sem entrada do XML! Programa sera encerrado!");
				System.exit(0);
			}
		} else {
			System.out.println("Programa Expirou 15/01/2030... Entre em Contato com o Suporte!");
			new Mensagens().erro("Programa Expirou 15/01/2030... Entre em Contato com o Suporte!");
			System.exit(0);
		}			
	}catch(ParseException e){
		System.out.println("Erro ao iniciar programa: " + e.getMessage());
		e.printStackTrace();
		System.exit(0);
	}
	}
}
