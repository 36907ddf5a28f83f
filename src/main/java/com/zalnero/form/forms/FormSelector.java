/*
 * List activity that browses external storage from its root, showing folders before files, and
 * lets the user pick a .txt file to pass to ServerApi.saveForm. Each directory change rebuilds the
 * list and replaces the adapter, which item clicks then read by position.
 */
package com.zalnero.form.forms;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.zalnero.form.GPS.ServerApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormSelector extends ListActivity
{
    private File currentDir;
    private FormArrayAdapter adapter;
    private void loadDirectory(File dir)
    {
    	File[] files = dir.listFiles();
        this.setTitle("Directorio Actual: "+dir.getName());
        List<FileEntry> dirs = new ArrayList<FileEntry>();
        List<FileEntry> fls = new ArrayList<FileEntry>();
        try
        {
	        // If listFiles returns null, as for an unreadable directory, this loop throws and the
	        // catch leaves both lists empty.
	        for(File ff: files)
	        {
	            if(ff.isDirectory())
	            {
	                dirs.add(new FileEntry(ff.getName(),"Folder",ff.getAbsolutePath()));
	            }
	            else
	            {
	                fls.add(new FileEntry(ff.getName(),"Tamaño de Archivo: "+ff.length(),ff.getAbsolutePath()));
	            }
	        }
        }
        catch(Exception e)
        {}
        // Each list is sorted by FileEntry's own ordering, then the files are appended after the
        // folders.
        Collections.sort(dirs);
        Collections.sort(fls);
        dirs.addAll(fls);
        // The ".." entry is put first unless the directory is named sdcard, ignoring case, which
        // stops upward navigation there.
        if(!dir.getName().equalsIgnoreCase("sdcard"))
        {
        	dirs.add(0,new FileEntry("..","Subir un nivel",dir.getParent()));
        }
        adapter = new FormArrayAdapter(FormSelector.this,dirs);
        this.setListAdapter(adapter);
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    
	    currentDir = Environment.getExternalStorageDirectory();
        loadDirectory(currentDir);
	}
    @Override
    protected void onListItemClick(ListView l,View v, int position, long id)
    {
        super.onListItemClick(l, v, position, id);
        FileEntry o = adapter.getForm(position);
        // Navigation is chosen by description text: folders carry "Folder" and the parent entry
        // "Subir un nivel", while files carry a size text, so only these two kinds reach this
        // branch.
        if(o.getDescription().equalsIgnoreCase("folder") || o.getDescription().equalsIgnoreCase("Subir un nivel"))
        {
            currentDir = new File(o.getPath());
            loadDirectory(currentDir);
        }
        else
        {
        	// The suffix check is case-sensitive, so a name ending in .TXT is rejected.
        	if (o.getName().endsWith(".txt"))
        	{
        		ServerApi.saveForm(this, o.getPath());
        		Toast.makeText(getApplicationContext(), "Formulario seleccionado: "+o.getName(), Toast.LENGTH_SHORT).show();
        		this.finish();
        	}
        	else Toast.makeText(this, "Formato de archivo invalido", Toast.LENGTH_SHORT).show();
        }
    }
}
