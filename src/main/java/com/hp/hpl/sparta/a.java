/*
 * Assembles a node tree from parse events: a(g) attaches each node under the current node, or
 * hands it to the e object when there is no current node, then makes it current; b(g) replaces the
 * current node with d.i(), and character data extends a trailing t child or is added as a new one.
 */
package com.hp.hpl.sparta;

class a implements f, n {

	public a(){
		this(null);
	}

	public a(o factory){
		d = null;
		e = new e();
		f = null;
		a = factory != null ? factory : p.b;
	}

	public p a(){
		return f;
	}

	public void a(g node){
		if(d == null)
			e.a(node);
		else
			d.b((i)node);
		d = node;
	}

	public void a(p doc){
		f = doc;
		e.a(doc.toString());
	}

	public void a(char ac[], int i, int j){
		g node = d;
		if(node.f() instanceof t)
		{
			((t)node.f()).a(ac, i, j);
		} else
		{
			node.a(new t(new String(ac, i, j)));
		}
	}

	public String b(){
		if(f != null)
			return f.b();
		else
			return null;
	}

	public void b(g node){
		d = d.i();
	}

	public void e(){
	}

	public int c(){
		if(f != null)
			return f.c();
		else
			return -1;
	}

	public e d(){
		return e;
	}

	public void f(){
	}

	public String toString(){
		if(f != null)
			return (new StringBuffer()).append("BuildDoc: ").append(f.toString()).toString();
		else
			return null;
	}

	private g d;
	private final e e;
	private p f;
	private final o a;
}
