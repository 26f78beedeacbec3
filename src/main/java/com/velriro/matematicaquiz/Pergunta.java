/*
 * Holds one quiz question read from a semicolon-separated line: its level, question index, choice
 * index, text, image, answer, help image and keyboard value, all kept as strings. parsePergunta
 * builds it from text. Ordering goes through toString, so questions sort by level, then question
 * index, then choice index, compared as one string.
 */
package com.velriro.matematicaquiz;

public class Pergunta implements Comparable {
	private String grau;
	private String indicePergunta;
	private String indiceEscolha;
	private String pergunta;
	private String imagem;
	private String resposta;
	private String ajuda_imagem;
	private String teclado;
	public Pergunta(String grau,String indicePergunta,String indiceEscolha,String pergunta
			,String imagem,String resposta,String ajuda_imagem,String teclado) {
		this.grau=grau;
		this.indicePergunta=indicePergunta;
		this.indiceEscolha=indiceEscolha;
		this.pergunta=pergunta;
		this.imagem=imagem;
		this.resposta=resposta;
		this.ajuda_imagem=ajuda_imagem;
		this.teclado=teclado;
	}
	public String getGrau() {
		return grau;
	}
	public String getIndicePergunta() {
		return indicePergunta;
	}
	public String getIndiceEscolha() {
		return indiceEscolha;
	}
	public String getPergunta() {
		return pergunta;
	}
	public String getImagem() {
		return imagem;
	}
	public String getResposta() {
		return resposta;
	}
	public boolean existeAjuda() {
		// A null help image and the marker "-1" both mean the question has no help.
		if(ajuda_imagem==null) return false;
		return ajuda_imagem.compareTo("-1")!=0;
	}
	public String getAjudaImagem() {
		return ajuda_imagem;
	}
	public String getTeclado() {
		return teclado;
	}
	public static Pergunta parsePergunta(String text) {
		// split drops trailing empty fields, so a line whose last field is empty gives seven parts
		// and yields null.
		String[] valor = text.split(";");
		if(valor.length!=8) return null;
		return new Pergunta(valor[0],valor[1],valor[2],valor[3]
				,valor[4],valor[5],valor[6],valor[7]);
	}
	@Override
	public String toString() {
		return grau+">"+indicePergunta+">"+indiceEscolha;
	}
	@Override
	public int compareTo(Object another) {
		// The key "grau>indicePergunta>indiceEscolha" is compared character by character, so
		// "1>10>1" sorts before "1>2>1".
		return toString().compareTo(another.toString());
	}
}
