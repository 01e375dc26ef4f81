/*
 * Shows a math-question dialog whose four answer buttons contain the correct result and three
 * distinct wrong values in random order. The constructor builds the question with matheaufgaben,
 * then lays out and skins the views with SetSkin. The chosen operation method stores the question
 * text and the answer in the shared fields Question and tempErg. matheaufgaben reads tempErg to
 * build the distractors and the shuffled Erg array. A tap on any answer reports ready(aufgabewann,
 * 1) if it matches Right or 2 if it does not, and then always closes the dialog.
 */
package de.WeldeRex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Random;

public class aufgabenanzeige extends Dialog implements
	android.view.View.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnCancelListener 
{
	
	
    Context ctx;
    AssetManager mngr;
    SetSkin ssk;
    String Question;
    int[] Erg;
    int tempErg = 0;
    int Right = 0;
    int aufgabewann;
    int startoderwas;
	public interface ReadyListener { void ready(int action, int ergebnis); }
	ReadyListener readyListener;
	int level;
	
    public aufgabenanzeige(Context context, String Skinname, int level, int test2, ReadyListener readyListener, int aufgabewann, int startoderwas) 
    {
        super(context);
        this.ctx=context;
    	mngr=ctx.getAssets();
    	ssk = new SetSkin(ctx, mngr, Skinname);
    	this.readyListener = readyListener;
    	this.aufgabewann = aufgabewann;
		this.startoderwas = startoderwas;
		this.level = level;
	    // Only the local parameter is raised to 1; the level field keeps the value passed in,
	    // including 0.
	    if(level==0) level = 1; 
	    matheaufgaben(level);
	    final String aufgabe = Question;
		final String z1 = String.valueOf(Erg[0]);
	    final String z2 = String.valueOf(Erg[1]);
	    final String z3 = String.valueOf(Erg[2]);
		final String z4 = String.valueOf(Erg[3]);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.aufgabenanzeige);
		TextView mathtask = (TextView)this.findViewById(R.id.mathtask);
		ssk.setimage_textview("frmAlarm", "math_task", mathtask);
		mathtask.setText(aufgabe);
		mathtask.setOnClickListener(this);
		TextView math1 = (TextView)this.findViewById(R.id.math1);
		math1.setText(z1);
		ssk.setimage_textview("frmAlarm", "math1", math1);
		math1.setOnClickListener(this);
		TextView math2 = (TextView)this.findViewById(R.id.math2);
		ssk.setimage_textview("frmAlarm", "math2", math2);
		math2.setText(z2);
		math2.setOnClickListener(this);
		TextView math3 = (TextView)this.findViewById(R.id.math3);
		ssk.setimage_textview("frmAlarm", "math3", math3);
		math3.setText(z3);
		math3.setOnClickListener(this);
		TextView math4 = (TextView)this.findViewById(R.id.math4);
		ssk.setimage_textview("frmAlarm", "math4", math4);
		math4.setText(z4);
		math4.setOnClickListener(this);
    }

	/**
	 * Compares the tapped button's text with the correct result. Each tap on an answer reports
	 * once and dismisses. A tap on the question view falls through to default and does nothing.
	 */
	@Override
	public void onClick(View arg0) 
	{
		switch (arg0.getId()) 
		{
		case R.id.math1:
			TextView temp22 = (TextView)this.findViewById(R.id.math1);
			String temp23 = (String)temp22.getText();
			if(temp23.equals(String.valueOf(Right))) 
			{
				readyListener.ready(aufgabewann, 1);
        		dismiss();
			} else 
			{
					readyListener.ready(aufgabewann, 2);
	        		dismiss();
			}
			break;
		case R.id.math2:
			TextView temp222 = (TextView)this.findViewById(R.id.math2);
			String temp232 = (String)temp222.getText();
			if(temp232.equals(String.valueOf(Right))) 
			{
				readyListener.ready(aufgabewann, 1);
        		dismiss();
			} else 
			{
				readyListener.ready(aufgabewann, 2);
        		dismiss();
			}
			break;
		case R.id.math3:
			TextView temp2222 = (TextView)this.findViewById(R.id.math3);
			String temp2322 = (String)temp2222.getText();
			if(temp2322.equals(String.valueOf(Right))) 
			{
				readyListener.ready(aufgabewann, 1);
        		dismiss();
			} else 
			{
					readyListener.ready(aufgabewann, 2);
	        		dismiss();
			}
			break;
		case R.id.math4:
			TextView temp2223 = (TextView)this.findViewById(R.id.math4);
			String temp2323 = (String)temp2223.getText();
			if(temp2323.equals(String.valueOf(Right))) 
			{
				readyListener.ready(aufgabewann, 1);
        		dismiss();
			} else 
			{
					readyListener.ready(aufgabewann, 2);
	        		dismiss();
			}
			break;
		default:
			break;
		}
        
	}

	@Override
	public void onCancel(DialogInterface arg0) 
	{

	}

	@Override
	public void onDismiss(DialogInterface arg0) 
	{
	}
	
	/**
	 * From the constructor's int level, 1 gives addition only, 2 picks among three operations and
	 * 3 or more among all four. The 1.5 to 2 branch is reached only with a fractional argument.
	 */
	public void matheaufgaben(double level) 
    {
		int ranint;
		Random ran = new Random();
    	Question = "";
    	if(level<1.5) 
    	{
    		Addition(level);
    	} else if(level < 2) 
    	{
    		ran = new Random();
    		ranint = ran.nextInt(2)+1;
    		switch(ranint) 
    		{
    		case 1:
    			Addition(level);
    			break;
    		case 2:
    			Subtraktion(level);
    			break;
    		}
    	} else if(level < 2.5) 
    	{
    		ran = new Random();
    		ranint = ran.nextInt(3)+1;
    		switch(ranint) 
    		{
    		case 1:
    			Addition(level);
    			break;
    		case 2:
    			Subtraktion(level);
    			break;
    		case 3:
    			Multiplikation(level);
    			break;
    		}
    	} else 
    	{
    		ran = new Random();
    		ranint = ran.nextInt(4)+1;
    		switch(ranint) 
    		{
    		case 1:
    			Addition(level);
    			break;
    		case 2:
    			Subtraktion(level);
    			break;
    		case 3:
    			Multiplikation(level);
    			break;
    		case 4:
    			Division(level);
    			break;
    		}
    	}
    	int Erg1 = 0;
    	int frage;
    	// The distractor bound is max(11, 2 × answer). For an answer of 12 the bound is 24, so
    	// distractors come from 1 to 23.
    	if(tempErg*2 < 11) 
    	{
    		frage = 11;
    	} else 
    	{
    		frage = tempErg*2;
    	}
    	ran = new Random();
    	// Each loop redraws until the value is nonzero and differs from the answer and from
    	// earlier distractors, so the four choices are distinct. A subtraction answer of 0 is
    	// still allowed.
    	while(Erg1==tempErg || Erg1 == 0) 
    	{
    		Erg1 = ran.nextInt(frage);
    	}
    	int Erg2 = 0;
    	ran = new Random();
    	while(Erg2==tempErg || Erg2 == 0 || Erg2 == Erg1) 
    	{
    		Erg2 = ran.nextInt(frage);
    	}
    	int Erg3 = 0;
    	ran = new Random();
    	while(Erg3==tempErg || Erg3 == 0 || Erg3 == Erg2 || Erg3 == Erg1) 
    	{
    		Erg3 = ran.nextInt(frage);
    	}
    	Erg = new int[] {Erg1, Erg2, Erg3, tempErg};
    	

    	Erg = Shuffler(Erg);
    	Right = tempErg;
    }
	
	/**
	 * The operand bound is (int)(level × 6 + 1.5). At level 1 that is 7, so both operands lie in 1
	 * to 7.
	 */
	private void Addition(double level) 
	{
		Random ran = new Random();
		double levelhelper = level*6+1.5;
		int levelhelperAdd = (int) levelhelper;
		int Zahl1 = ran.nextInt(levelhelperAdd)+1;
		int Zahl2 = ran.nextInt(levelhelperAdd)+1;

		Question = Zahl1 + " + " + Zahl2;
		tempErg = Zahl1 + Zahl2;
	}
	
	/**
	 * At level 2 the minuend lies in 8 to 25. The subtrahend lies in 1 to the minuend, so the
	 * result ranges from 0 to minuend − 1 and is never negative.
	 */
	private void Subtraktion(double level) 
	{
 		int Zahl1;
 		Random ran;
		ran = new Random();
		double levelhelper1 = level*9+.5;
		double levelhelper2 = level*4+.5;
		int levelhelper1add = (int) levelhelper1;
		int levelhelper2add = (int) levelhelper2;
		Zahl1 = ran.nextInt(levelhelper1add)+levelhelper2add;
		int Zahl2 = ran.nextInt(Zahl1)+1;

		Question = Zahl1 + " - " + Zahl2;
		tempErg = Zahl1 - Zahl2;
	}
	
	/**
	 * At level 2 the bound is 10, so both factors lie in 2 to 11.
	 */
	private void Multiplikation(double level) 
	{
 		int Zahl1;
 		Random ran;
		ran = new Random();
		double levelhelper1 = level*5+.5;
		int levelhelper1add = (int) levelhelper1;
		Zahl1 = ran.nextInt(levelhelper1add)+2;
		int Zahl2 = ran.nextInt(levelhelper1add)+2;

		Question = Zahl1 + " * " + Zahl2;
		tempErg = Zahl1 * Zahl2;
	}
	
	/**
	 * The dividend is built as a product of two operands, so the result is always the whole second
	 * operand. At level 3 the operands lie in 2 to 19.
	 */
	private void Division(double level) 
	{
 		int Zahl1;
 		Random ran;
		ran = new Random();
		double levelhelper = level*6+.5;
		int levelhelperAdd = (int) levelhelper;
		Zahl1 = ran.nextInt(levelhelperAdd)+2;
		int Zahl2 = ran.nextInt(levelhelperAdd)+2;
		int temp = Zahl1*Zahl2;

		Question = temp + " / " + Zahl1;
		tempErg = temp / Zahl1;
	}
	
	/**
	 * Fisher–Yates shuffle done in place on the argument. It returns the Erg field, which at its
	 * one call site is that same array.
	 */
	private int[] Shuffler(int[] ergs) 
	{
		Random rng = new Random(); // i.e., java.util.Random.
	    int n = ergs.length;
	    while (n > 1) 
	    {
	        int k = rng.nextInt(n);
	        n--; // n is now the last pertinent index;
	        int temp = ergs[n];
	        ergs[n] = ergs[k];
	        ergs[k] = temp;
	    }
	    return Erg;
	}
	
	/**
	 * Back is always consumed. It closes the dialog only when startoderwas is nonzero, so
	 * otherwise the user must answer.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
	    
		switch (keyCode) 
		{
		case KeyEvent.KEYCODE_BACK:
			if(startoderwas != 0) dismiss();
			return true;

		default:
			return super.onKeyDown(keyCode, event);
		}
    }
	

}
