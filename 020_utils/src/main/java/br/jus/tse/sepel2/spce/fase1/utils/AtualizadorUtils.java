/*
 * Runs the update check from a properties stream, by default the classpath resource
 * /atualizador.url.properties, after registering an optional observer with Notificador, and hands
 * the caller's Decisor to Atualizador.executarSincrono. Three network probes come with it: a URL
 * syntax check, an HTTP HEAD status check and a TCP connect test, each reporting failure as false.
 */
package br.jus.tse.sepel2.spce.fase1.utils;

import br.jus.tse.sepel2.arquitetura.atualizador.Atualizador;
import br.jus.tse.sepel2.arquitetura.atualizador.Decisor;
import br.jus.tse.sepel2.arquitetura.atualizador.IObservador;
import br.jus.tse.sepel2.arquitetura.atualizador.Notificacao;
import br.jus.tse.sepel2.arquitetura.atualizador.Notificador;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AtualizadorUtils {

	private AtualizadorUtils() {}

	/**
	 * Verifica por atualizações.
	 */
	public static void verificarAtualizacoes(String versaoAtual, IObservador observador, Decisor decisor) {
		// getResourceAsStream returns null when the resource is absent, and the overload below
		// then does nothing at all.
		verificarAtualizacoes(versaoAtual, AtualizadorUtils.class.getResourceAsStream("/atualizador.url.properties"),
				observador, decisor);
	}

	/**
	 * Verifica por atualizações.
	 */
	public static void verificarAtualizacoes(String versaoAtual, InputStream configuracao, IObservador observador,
											 Decisor decisor) {
		if (configuracao != null) {
			if (observador != null) {
				// The observer is registered before the synchronous run so that it receives the
				// notifications raised during it.
				Notificador.addObservador(observador);
			}
			try {
				Atualizador.executarSincrono(configuracao, versaoAtual, decisor);
			} catch (IOException ex) {
				// IOException is logged, not rethrown, so callers cannot tell a failed check from
				// a finished one.
				Logger.getLogger(AtualizadorUtils.class.getName()).log(Level.SEVERE, null, ex);
			}
		}
	}

	/**
	 * Manual entry point: it checks as version 0.0.1, prints every notification and answers yes to
	 * every Decisor question except reusing an already downloaded descriptor.
	 */
	public static void main(String[] args) {
		verificarAtualizacoes("0.0.1", new IObservador() {
			@Override
			public void receberInformacao(Notificacao notificacao) {
				System.out.println("Recebeu notificação: " + (notificacao != null ? notificacao.getMensagem() : ""));
			}

			@Override
			public void receberFalha(Notificacao notificacao) {
				System.out.println("Falha: " + (notificacao != null ? notificacao.getMensagem() : ""));
			}
		}, new Decisor() {
			@Override
			public boolean confirmarBaixarAtualizacao() {
				return true;
			}

			@Override
			public void executarAplicativoAtualizado() {
			}

			@Override
			public boolean aplicarAtualizacaoVersao() {
				return true;
			}

			@Override
			public boolean continuarVerificandoNovaAtualizacao() {
				return true;
			}

			@Override
			public void setNovaVersao(String string) {
				System.out.println(string);
			}

			@Override
			public boolean permitirUtilizarArquivoDescritorDaNovaAtualizacaoJaBaixado() {
				return Boolean.FALSE;
			}
		});
	}

	public static boolean validarURL(String URLName) {
		try {
			// Only syntax is checked, since constructing the URL opens no connection.
			new URL(URLName);
			return true;
		} catch (MalformedURLException ex) {
			return false;
		}
	}

	public static boolean verificarURLOnline(String URLName) {
		try {
			URL url = new URL(URLName);
			URLConnection urlConnection = url.openConnection();
			// The cast assumes an HTTP or HTTPS URL.
			HttpURLConnection httpURLConnection = ((HttpURLConnection) urlConnection);
			// Redirects are not followed, so a 3xx answer counts as offline, and HEAD asks for the
			// status without a body.
			httpURLConnection.setInstanceFollowRedirects(false);
			httpURLConnection.setRequestMethod("HEAD");
			return (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK);
		} catch (IOException ex) {
			return false;
		}
	}

	/**
	 * Verifica se o IP e PORTA do servidor estão online.
	 */
	public static boolean verificarPortaServidor(String ip, int porta) {
		try {
			InetAddress inetAddress = InetAddress.getByName(ip);
			// The socket is opened to the resolved host name rather than to the literal string
			// passed in.
			String localhost = inetAddress.getHostName();
			try {
				// Connecting and closing at once is the whole test, and this constructor blocks
				// until the connection succeeds or fails.
				Socket socket = new Socket(localhost, porta);
				socket.close();
				return true;
			} catch (IOException e) {
				// Porta inacessível: considera o servidor offline.
			}
			return false;
		} catch (UnknownHostException ex) {
			return false;
		}
	}
}
