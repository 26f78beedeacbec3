/*
 * Tracks one player's name, total points and the indices of correctly answered questions, and
 * converts them to and from the saved record text. toString writes "name;points;index;...;&", and
 * parseUtilizador reads one such record without the trailing "&". Players sort by name.
 */
package com.velriro.matematicaquiz;

import java.util.LinkedList;

public class Utilizador implements Comparable {
	private String nome;
	private int pontos;
	private LinkedList<String> perguntasCertas;
	public Utilizador(String aNome) {
		nome=aNome;
		reiniciaJogo();
	}
	public String getNome() {		return nome;	}
	public void reiniciaJogo() {
		pontos = 0;
		perguntasCertas = new LinkedList<String>();

	}
	public String getUltimaPerguntaCerta(String aIndiceGrau) {
		if(aIndiceGrau==null) return null;
		String ultima=null;
		String s;
		for(int i=0;i<perguntasCertas.size();++i) {
			s = perguntasCertas.get(i);
			// Entries are kept in the order they were added, so the last prefix match is the most
			// recent correct answer for that level.
			if(s.startsWith(aIndiceGrau)) {
				ultima = s;//Procura a ultima pergunta
			}
		}
		return ultima;
	}
	public int getPontos() {
		return pontos;
	}
	public void adicionaPontos(int aPontos) {
		// Zero and negative amounts are ignored, so the total only goes down through reiniciaJogo.
		if(aPontos>0) pontos += aPontos;
	}
	public boolean adicionaRespostaCerta(String aIndice, int aPontos) {
		// A null index is rejected before any points are added.
		if(aIndice==null) return false;
		adicionaPontos(aPontos);
		return perguntasCertas.add(aIndice);
	}

	public static Utilizador parseUtilizador(String text) {
		if(text==null) return null;
		String[] valor = text.split(";");
		if(valor.length<2) return null;
		Utilizador user=new Utilizador(valor[0]);
		user.adicionaPontos(MathQuiz.parseNumber(valor[1]));
		for(int i=2;i<valor.length;++i) {
			// Restored answers add 0 points, because the total was already restored from the
			// second field.
			if(valor[i]!=null) user.adicionaRespostaCerta(valor[i],0);
		}
		return user;
	}
	@Override	public String toString() {		
		String text = nome + ";";
		text += pontos + ";";
		for(String s:perguntasCertas) {
			text+=s+";";
		}
		text+="&";
		return text;
	}
	@Override	public int compareTo(Object another) {
		return getNome().compareTo(((Utilizador)another).getNome());
	}
}
