/*
 * Builds a fixed-size frame that lets the user pick a file and send an upload request to one
 * recipient. The constructor sizes and places the frame and adds the panel from buildContent,
 * which also stores the path field, description area and three buttons that actionPerformed later
 * compares against the event source. Browse fills the path field from a file chooser; Send
 * registers an upload job with JobScheduler, routes a send-file request through MessageRouter when
 * a transfer slot is free, then closes the frame. Session errors from these steps go to
 * AppConfig.handleException.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.io.File;
import java.util.Hashtable;

public class SendFileDialog extends java.awt.Frame implements
	java.awt.event.ActionListener,
	Listener,
	ActionSource,
	Closeable,
	FileManagerConstants
{
	/**
	 * Fixed at construction; shown read-only in the header and passed to both the job registration
	 * and the request.
	 */
	private String							recipient;
	private TextField						filePathField;
	private TextArea						descriptionArea;
	private RoundButton						browseButton;
	private RoundButton						sendButton;
	private RoundButton						cancelButton;
	
	private final int						DIALOG_WIDTH = 380;
	private final int						DIALOG_HEIGHT = 280;
	/**
	 * Read once when the frame is created, so the centring below uses the screen size at that
	 * moment.
	 */
	private Dimension						screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	
	SendFileDialog(
		String recipient
	) throws SessionException2
	{
		this.recipient = recipient;
		this.setSize( DIALOG_WIDTH, DIALOG_HEIGHT );
		// Centres the frame and lifts it 30 pixels. Example: on a 1280x1024 screen x is
		// (1280-380)/2 = 450 and y is (1024-280)/2-30 = 342.
		this.setLocation(
			( screenSize.width - DIALOG_WIDTH ) / 2,
			( screenSize.height - DIALOG_HEIGHT ) / 2 - 30
		);
		this.setResizable( false );
		this.setIconImage( IconLoader.getIcon() );
		this.setLayout( new BorderLayout() );
		this.setTitle( "Send file" );
		this.add( buildContent(), BorderLayout.CENTER );
		
		this.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing( java.awt.event.WindowEvent e )
				{
					close();
				}
			}
		);
	}
	
	public void actionPerformed( java.awt.event.ActionEvent event )
	{
		try
		{
			if ( event.getSource() == browseButton )
			{
				FileChooserDialog fileChooser = new FileChooserDialog(
					this,
					"Choose a file",
					""
				);
				fileChooser.setLocation( 270, 120 );
				String path = fileChooser.getDirectory();
				String file = fileChooser.getFile();

				// A null directory or file name leaves the path field unchanged.
				if ( path == null || file == null )
				{
					return;
				}

				// The directory string is joined straight to the file name, so it must already end
				// with a separator for the path to resolve.
				String fullPath = path + file;
				if (
					new File( fullPath ).exists()
				)
				{
					filePathField.setText( fullPath );
				}
				else
				{
					DialogUtil.alert();
				}
			}
			else if ( event.getSource() == sendButton )
			{
				// Trimmed so a path of only spaces counts as empty and triggers the alert below.
				String filePath = filePathField.getText().trim();
				if ( !filePath.equals( "" ) )
				{
					// -1L from registration is taken as failure; any other value is the handshake
					// code carried in the request.
					long handshakeCode =
						JobScheduler.register(
							ClientSession2.getOwner(),
							recipient,
							new File( filePath ).getName(),
							filePath,
							"<UNKNOWN>",
							"Upload",
							true
						);
					if ( handshakeCode != -1L )
					{
						// When the scheduler is full nothing is sent; only an alert and a log
						// entry follow.
						if ( !JobScheduler.isFull() )
						{
							sendRequest(
								TransferRequestFactory.createSendFileRequest(
									ClientSession2.getOwner(),
									ClientSession2.getOwnerNumber(),
									recipient,
									filePath,
									new File( filePath ).length(),
									descriptionArea.getText().trim(),
									handshakeCode
								),
								"Exception occurred while issuing the send file request"
							);
							
							Hashtable hashtable = new Hashtable( 0 );
							hashtable.put(
								"Check inside file transfers control panel to know its status",
								new Boolean( false )
							);
							DialogUtil.showMessage(
								this,
								"INFO !!! Your send file request has been sent",
								new Dimension( 480, 125 ),
								hashtable,
								false,
								0,
								new String[] { " Ok ", "n/a" },
								true
							);
						} // if close
						else
						{
							DialogUtil.alert();
							FileLogger.log(
								"1",
								"Max allowed file transfers are already active on your machine. Transfer request queued but not sent"
							);
						} // else close
					} // if close
					else
					{
						DialogUtil.alert();
						FileLogger.log(
							"2",
							"Warning !!! One or all of the hashcode generation details are null. Operation aborted"
						);
					} // else close
					// Closes after every non-empty path, whether the request was sent, held back
					// or refused; only an empty path keeps the dialog open.
					close();
				}
				else
				{
					DialogUtil.alert();
					filePathField.requestFocus();
				}
			}
			else if ( event.getSource() == cancelButton )
			{
				close();
			}
		}
		catch ( SessionException2 se )
		{
			AppConfig.handleException( se );
		}
	}
	
	/**
	 * Disposes the frame; the window-closing handler, Cancel and the end of the Send path all use
	 * it.
	 */
	final void close()
	{
		this.dispose();
	}
	
	/**
	 * The frame holds one bordered panel: sender and recipient on top, the file path row and
	 * description area in the middle, and the Send and Cancel buttons at the bottom.
	 */
	private Panel buildContent() throws SessionException2
	{
		TextSeparator northPanel = new TextSeparator( TextSeparator.MODE_BORDER );
		northPanel.setLayout( new BorderLayout() );
		northPanel.setBorderStyle( BorderedWindow.BORDER_SINGLE );
		northPanel.setLineColor( Theme.getInstance().getColor() );
		
		Label from = new Label( "From :" );
		TextField owner = new TextField( ClientSession2.getOwner(), 15 );
		owner.setBackground( Color.white );
		owner.setEditable( false );
		Container ownerInfo = new Panel( new FlowLayout() );
		ownerInfo.add( from );
		ownerInfo.add( owner );
		
		Label to = new Label( "To :" );
		// This local field shadows the recipient member, which is why the text comes from
		// this.recipient.
		TextField recipient = new TextField( this.recipient, 15 );
		recipient.setBackground( Color.white );
		recipient.setEditable( false );
		Container recipientInfo = new Panel( new FlowLayout() );
		recipientInfo.add( to );
		recipientInfo.add( recipient );
		
		Container addressInfo = new Panel( new BorderLayout() );
		addressInfo.add( ownerInfo, BorderLayout.WEST );
		addressInfo.add( recipientInfo, BorderLayout.EAST );
		
		Component header = new Label( "File to send", Label.LEFT );
		header.setForeground( Color.blue );
		
		// Kept as a field so actionPerformed can read the typed or browsed path.
		filePathField = new TextField( 17 );
		filePathField.setBackground( Color.white );
		
		browseButton = new RoundButton( "Browse" );
		browseButton.setBorderColor( new Color( 0x234567 ) );
		browseButton.setForeground( Color.black );
		browseButton.setBackground( new Color( 0xfbc45a ) );
		// Every button registers this frame as listener, so actionPerformed tells them apart only
		// by the identity of the event source.
		browseButton.addActionListener( this );
		
		Container filePathInfo = new Panel( new BorderLayout() );
		filePathInfo.add( header, BorderLayout.NORTH );
		filePathInfo.add( filePathField, BorderLayout.CENTER );
		filePathInfo.add( browseButton, BorderLayout.EAST );
		
		Label footer = new Label( "Brief description of file (Optional)", Label.LEFT );
		// 40 rows, 7 columns.
		descriptionArea = new TextArea( "", 40, 7, TextArea.SCROLLBARS_VERTICAL_ONLY );
		descriptionArea.setForeground( Color.black );
		descriptionArea.setBackground( Theme.getInstance().getColor() );
		descriptionArea.addKeyListener(
			new TextAreaKeyListener( descriptionArea )
		);
		Container descriptionInfo = new Panel( new BorderLayout() );
		descriptionInfo.add( footer, BorderLayout.NORTH );
		descriptionInfo.add( descriptionArea, BorderLayout.CENTER );
		
		sendButton = new RoundButton( "Send" );
		sendButton.setBorderColor( new Color( 0x234567 ) );
		sendButton.setForeground( Color.black );
		sendButton.setBackground( Theme.getInstance().getColor() );
		sendButton.addActionListener( this );
		
		cancelButton = new RoundButton( "Cancel" );
		cancelButton.setBorderColor( new Color( 0x234567 ) );
		cancelButton.setForeground( Color.black );
		cancelButton.setBackground( new Color( 0xcdcdcd ) );
		cancelButton.addActionListener( this );
		
		Container buttons = new Panel( new FlowLayout( FlowLayout.LEFT ) );
		buttons.add( sendButton );
		buttons.add( cancelButton );
		
		TextSeparator centerPanel = new TextSeparator( TextSeparator.MODE_BORDER );
		centerPanel.setLayout( new BorderLayout() );
		centerPanel.setBorderStyle( BorderedWindow.BORDER_SINGLE );
		centerPanel.setLineColor( Theme.getInstance().getColor().darker() );
		centerPanel.setBackground( new Color( 0xffffff ) );
		centerPanel.add( filePathInfo, BorderLayout.NORTH );
		centerPanel.add( descriptionInfo, BorderLayout.CENTER );
		
		northPanel.add( addressInfo, BorderLayout.NORTH );
		northPanel.add( centerPanel, BorderLayout.CENTER );
		northPanel.add( buttons, BorderLayout.SOUTH );
		
		return northPanel;
	}
	
	private void sendRequest(
		Object			request,
		final String	errorMessage
	)
	{
		// Thin wrapper over MessageRouter.sendMessageVia with the flag fixed to true and the given
		// error text.
		MessageRouter.sendMessageVia( request, true, errorMessage );
	}
}
