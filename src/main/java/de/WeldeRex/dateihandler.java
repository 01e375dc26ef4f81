/*
 * Thin wrapper over java.io for file and directory work given as path strings. It creates, deletes
 * and checks files. It writes a whole string to a file and reads a file back as a list of lines.
 * It lists entry names recursively. The write and read methods report failure with a short Toast
 * instead of throwing.
 */
package de.WeldeRex;

import android.content.Context;
import android.widget.Toast;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class dateihandler 
{

	Context ctx;
	
	public dateihandler(Context mycon)
	{
		ctx = mycon;
	}
	
	public File readfile(String pfad)
	{
		// Only builds a File object. Nothing is read and the path need not exist.
		return new File(pfad);
	}
	
	public boolean createdir(String pfad)
	{
		File datei = new File(pfad);
		// Creates one directory level. It returns false if it exists already or the parent is
		// missing.
		return datei.mkdir();
	}
	
	public boolean createfile(String pfad)
	{
		File datei = new File(pfad);
		boolean getan = false;
		try {
			// Returns false when the file already exists. An IOException is printed and also gives
			// false.
			getan = datei.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return getan;
	}
	
	public boolean deletefile(String pfad)
	{
		File datei = new File(pfad);
		return datei.delete();
	}
	
	/**
	 * Replaces the file's content, since the stream is not opened in append mode. The writer is
	 * closed before the underlying stream.
	 */
	public void writetofile(String zeile, String pfad, Context mycon) throws FileNotFoundException
	{
		FileOutputStream out = null;
	    OutputStreamWriter writer = null;
		try 
			{
				File myFile = new File(pfad);
				out = new FileOutputStream(myFile);
				writer = new OutputStreamWriter(out);

				writer.write(zeile);
				writer.flush();
		    } 
			catch (Exception e) 
			{
				e.printStackTrace();
				Toast.makeText(mycon, "Export failed", Toast.LENGTH_SHORT).show();
			} 
	    	finally 
	    	{
		        try 
		        {
		            if (writer != null) writer.close();
		            if (out != null) out.close();
		        } 
		        catch (IOException e) 
		        {
		            e.printStackTrace();
		        }
		    }
	}
	
	public ArrayList<String> readfromfile(String pfad)
	{
		ArrayList<String> daten = null;
		try
		{
			// The list is created before the file is opened. A missing file therefore returns an
			// empty list, not null, and an IOException mid-read returns the lines read so far.
			daten = new ArrayList<String>();
			FileInputStream datei = new FileInputStream(pfad);
			DataInputStream dateistream = new DataInputStream(datei);
			String x = dateistream.readLine();
			while(x != null) {
				daten.add(x);
				x = dateistream.readLine();
			}
			return daten;
		} catch(FileNotFoundException fe)
		{
			Toast.makeText(ctx, "Import failed - File not found", Toast.LENGTH_SHORT).show();
			fe.printStackTrace();
		} catch (IOException e)
		{
			Toast.makeText(ctx, "Import failed - IOException", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}
		
		return daten;
	}
	
	//Gibt die Namen aller Dateien rekursiv aus
	  public ArrayList<String> listFilesInDirectory(File dir) { 
		  // Collects bare names, not paths. A directory's name comes before its contents, and a
		  // null listing from a non-directory gives an empty list.
		  ArrayList<String> dateien = new ArrayList<String>();
	    File[] files = dir.listFiles();
	    if (files == null) {
	      return dateien;
	    }
	    for (File f : files) { 
	      dateien.add(f.getName());
	      if (f.isDirectory()) { 
	        dateien.addAll(listFilesInDirectory(f)); 
	        System.out.println(f.getName()); 
	      } 
	      else { 
	        System.out.println(f.getName()); 
	      } 
	    } 
	    return dateien; 
	  } 
	
	
	public boolean fileexist(String pfad)
	{
		boolean jn = false;
		File datei = new File(pfad);
		if(datei.exists()) jn = true;
		return jn;
	}
	
}
