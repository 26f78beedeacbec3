/*
 * Keeps the in-memory list of players and saves or loads it as one text file, where each player is
 * written by Utilizador.toString and ends with "&". setFilename must be called before
 * gravaUtilizadores or carregaUtilizadores, because both use that name. Adding or removing a
 * player changes the list first and then rewrites the whole file, returning the result of the
 * write.
 */
package com.velriro.matematicaquiz;

import java.util.Collections;
import java.util.LinkedList;

public class Utilizadores {
	private LinkedList<Utilizador> utilizadores=new LinkedList<Utilizador>();
	private String filename;

	public void setFilename(String aFileName) {
		filename=aFileName;
	}
	public LinkedList<Utilizador> getUtilizadores() {		return utilizadores;	}
	public Utilizador getUtilizador(String aUtilizador) {
		if(aUtilizador==null || utilizadores==null) return null;
		for(Utilizador user:utilizadores){
			// Names match exactly and case-sensitively, and the first match is returned.
			if(aUtilizador.compareTo(user.getNome())==0) return user;
		}
		return null;
	}
	public LinkedList<String> getListaUtilizadores() {
		LinkedList<String> listaUtilizadores=new LinkedList<String>();
		if(utilizadores==null) return listaUtilizadores;
		for(Utilizador user:utilizadores) {
			listaUtilizadores.add(user.getNome());
		}
		return listaUtilizadores;
	}
	public boolean introduzNovoUtilizador(String aUtilizador) {
		if(aUtilizador==null) return false;
		Utilizador user=new Utilizador(aUtilizador);
		if(utilizadores==null) return false;
		// The player stays in memory even if the save below fails.
		if(!utilizadores.add(user)) return false;
		return gravaUtilizadores();
	 }
	public boolean removerUtilizador(String aUtilizador) {
		if(aUtilizador==null) return false;
		Utilizador user = getUtilizador(aUtilizador);
		if(user==null||utilizadores==null) return false;
		if(!utilizadores.remove(user)) return false;
		return gravaUtilizadores();
	}
	public boolean gravaUtilizadores() {
		if(utilizadores==null) return false;
		String text="";
		for(Utilizador user:utilizadores) {
			text+=user.toString();
		}
		return Utility.write(filename,text);
	}
	public boolean carregaUtilizadores() {
		// The list is replaced before reading, so a failed read leaves it empty.
		utilizadores = new LinkedList<Utilizador>();
		if(utilizadores==null) return false;
		String text=Utility.read(filename);
		if(text==null) return false;
		// split drops an empty piece after the last "&". Records with fewer than two fields parse
		// to null and are skipped.
		String[] valores=text.split("&");
		if(valores==null) return false;
		for(String valor:valores) {
			Utilizador user=Utilizador.parseUtilizador(valor);
			if(user!=null)
				utilizadores.add(user);
		}
		// Only loading sorts by name; players added later go to the end until the next load.
		Collections.sort(utilizadores);
		return true;
	}
}
