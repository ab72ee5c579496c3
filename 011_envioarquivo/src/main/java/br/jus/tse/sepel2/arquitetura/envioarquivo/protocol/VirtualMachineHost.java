package br.jus.tse.sepel2.arquitetura.envioarquivo.protocol;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;

/**
 * Dados da máquina cliente (e da máquina virtual Java) que acompanham o
 * pedido de transmissão.
 */
public final class VirtualMachineHost {

	private static final VirtualMachineHost INSTANCIA = new VirtualMachineHost();

	private VirtualMachineHost() {
	}

	public static VirtualMachineHost getInstance() {
		return INSTANCIA;
	}

	/**
	 * @return codificação de caracteres padrão da máquina virtual.
	 */
	public String getEncoding() {
		return Charset.defaultCharset().name();
	}

	/**
	 * @return IP da máquina cliente, ou o IP de loopback se não puder ser obtido.
	 */
	public String getIp() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			return InetAddress.getLoopbackAddress().getHostAddress();
		}
	}

	public String getJavaVersion() {
		return System.getProperty("java.version");
	}

	public String getJavaVM() {
		return System.getProperty("java.vm.name");
	}

	public String getOperatingSystemName() {
		return System.getProperty("os.name");
	}
}
