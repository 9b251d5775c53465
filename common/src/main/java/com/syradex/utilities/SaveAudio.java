package com.syradex.utilities;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * Saves a sound as a file on the phone (JSR-75).
 */
public class SaveAudio {

	/**
	 * Writes data as folder + name into the phone's music folder, or into its first file system
	 * root where the phone names no music folder; an existing file is replaced.
	 */
	public void writeToFile(byte[] data, String folder, String name) throws IOException {
		String dir = System.getProperty("fileconn.dir.music");
		if (dir == null)
			dir = "file:///" + FileSystemRegistry.listRoots().nextElement();
		FileConnection file = (FileConnection) Connector.open(dir + folder + name, Connector.READ_WRITE);
		try {
			if (file.exists())
				file.truncate(0);
			else
				file.create();
			OutputStream out = file.openOutputStream();
			out.write(data);
			out.close();
		} finally {
			file.close();
		}
	}
}
